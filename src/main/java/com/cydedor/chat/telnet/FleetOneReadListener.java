/*
 * Turns the line-by-line output of the telnet read thread into one result per AT command, using
 * the manager's pendingCommand and responseBuffer. It runs on the read thread, not the manager's
 * handler thread.
 */
package com.cydedor.chat.telnet;

import com.cydedor.common.log.Logger;

/**
 * handle queue result
 */
final class FleetOneReadListener implements TelnetConManager.OnReadListener {

    final FleetOneCheckManager manager;

    FleetOneReadListener(FleetOneCheckManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReaded(String str) {
        // Any line cancels the pending 3 second timeout, even one that does not finish the reply.
        manager.handler.removeMessages(0);
        Logger.debug("FleetOneCheckManager", "onReaded " + str);
        // OK or ERROR ends a reply. Both are handled alike, so text after the echo is delivered
        // either way.
        if (str.equalsIgnoreCase("OK") || str.equalsIgnoreCase("ERROR")) {
            String resp = manager.responseBuffer.toString();
            Logger.debug("FleetOneCheckManager", manager.pendingCommand + ":" + resp);
            String result = null;
            // Lines are joined without separators, and the result is everything after the echoed
            // command. Example: lines AT+CIMI and 12345 give buffer AT+CIMI12345 and result 12345.
            // No echo, or nothing after it, gives null.
            int index = resp.indexOf(manager.pendingCommand);
            if (index < 0) {
                result = null;
            } else {
                if (index + manager.pendingCommand.length() < resp.length()) {
                    result = resp.substring(resp.indexOf(manager.pendingCommand) + manager.pendingCommand.length());
                    Logger.debug("FleetOneCheckManager", "sn:" + result);
                } else {
                    result = null;
                }
            }
            // isEmpty treats null and the empty string alike, so both reach the listener as null.
            if (!org.apache.commons.lang.StringUtils.isEmpty(result)) {
                manager.dispatchResult(result);
            } else {
                manager.dispatchResult(null);
            }
        } else {
            manager.responseBuffer.append(str);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // A read error is reported as a null value for the pending command.
        manager.dispatchResult(null);
    }
}
