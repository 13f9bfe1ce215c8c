/*
 * Receives device details from FleetOneCheckManager and stores each one in Constants, logging
 * every value. imei, imsi and manufacturer are copied straight through. sn also works out, when
 * Constants is initialized, whether the serial names a SAILOR Fleet One terminal.
 */
package com.cydedor.chat.main;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.telnet.FleetOneCheckManager;

final class DeviceInfoQueryListener implements FleetOneCheckManager.QueryListener {

    final WifiChangeReceiver receiver;

    DeviceInfoQueryListener(WifiChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void imei(final String imei) {

        Logger.log("FleetOneCheckManager", "Constants imei=" + imei);

        Constants.setImei(imei);
    }

    @Override
    public void imsi(final String imsi) {

        Logger.log("FleetOneCheckManager", "Constants imsi=" + imsi);

        Constants.setImsi(imsi);
    }

    @Override
    public void manufacturer(String manufacturer) {

        Logger.log("FleetOneCheckManager", "Constants manufacturer=" + manufacturer);

        Constants.setManufacturer(manufacturer);
    }

    @Override
    public void sn(String sn) {

        Logger.log("FleetOneCheckManager", "" + sn + " FOREIGN=" + Constants.initialized);

        if (Constants.initialized) {
            // Case-insensitive substring test where an empty or null serial gives false; "sailor
            // fleet one x" gives true. The flag feeds only the log line below.
            final boolean fleetOneNetwork = !org.apache.commons.lang.StringUtils.isEmpty(sn)
                    && sn.toLowerCase().contains("SAILOR Fleet One".toLowerCase());

            Logger.log("FleetOneCheckManager", fleetOneNetwork ? "Constants setIsFleetOneNetwork=true"
                    : "Constants setIsFleetOneNetwork=false");

        }
        // The serial becomes the device id whether or not Constants is initialized.
        Constants.setDeviceId(sn);

    }
}
