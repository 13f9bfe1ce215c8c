/*
 * Runs the query steps on the manager's thread, keyed by message what. 4 connects; 1, 2, 3 and 5
 * send AT+CGMM, AT+CGSN, AT+CIMI and AT+CGMI in that order, one second apart; 0 handles a reply
 * timeout by closing the telnet link.
 */
package com.cydedor.chat.telnet;

import com.cydedor.chat.base.Constants;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydedor.common.log.Logger;

import java.io.IOException;

/**
 * 异步处理连接管理
 */
final class FleetOneHandler extends Handler {

    final FleetOneCheckManager manager;

    FleetOneHandler(FleetOneCheckManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by sendCommand and cancelled by any line the read thread receives, so it
            // fires only when 3 seconds pass without output.
            case 0: // 超时断开
                Logger.error("FleetOneCheckManager", "断开连接，接收AT超时，判断是否是FleetOne设备:" + false);
                // Reports a null value for whichever command was pending before tearing the link
                // down.
                manager.dispatchResult(null);
                Logger.debug("FleetOneCheckManager", "disConnect");
                TelnetConManager telnetConManager = TelnetConManager.getInstance();
                Logger.debug("TelnetConManager", "disConnect");
                // Writer, client and reader are closed in that order, and stopReading also clears
                // the read loop's running flag.
                if (telnetConManager.telnetClient.isConnected()) {
                    try {
                        if (telnetConManager.writer != null) {
                            telnetConManager.writer.close();
                        }
                        telnetConManager.telnetClient.disconnect();
                        if (telnetConManager.readThread != null) {
                            telnetConManager.readThread.stopReading();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // State returns to DISCONNECT even if closing failed, so the next message 4
                // reconnects.
                manager.setState(FleetOneCheckManager.State.DISCONNECT);
                break;
            case 1: // AT+CGMM
                manager.sendCommand("AT+CGMM");
                // The next step is scheduled on a fixed one-second delay, not on receipt of the
                // previous reply, and sendCommand then replaces pendingCommand.
                manager.handler.sendEmptyMessageDelayed(2, 1000);
                break;
            case 2: // AT+CGSN
                manager.sendCommand("AT+CGSN");
                manager.handler.sendEmptyMessageDelayed(3, 1000);
                break;
            case 3: // AT+CIMI
                manager.sendCommand("AT+CIMI");
                // 4 is skipped in the chain; 5 is the last query and schedules nothing after it.
                manager.handler.sendEmptyMessageDelayed(5, 1000);
                break;
            case 4:
                // Entry point: starts the query chain if already connected, ignores the request
                // while a connect is in progress, and otherwise connects first.
                Logger.debug("FleetOneCheckManager", "doConnect " + manager.getState());
                switch (manager.getState()) {
                    case CONNECTING:
                        // nothing
                        break;
                    case CONNECTED:
                        manager.scheduleNextQuery();
                        break;
                    case DISCONNECT:
                        manager.setState(FleetOneCheckManager.State.CONNECTING);
                        TelnetConManager confMgr = TelnetConManager.getInstance();
                        // Constants.serverHost is given a literal address and returns the host to
                        // use.
                        String ip = Constants.serverHost("192.168.0.1");
                        // connect blocks this handler thread until the socket opens or fails, so
                        // no other step runs meanwhile.
                        boolean connResult = confMgr.connect(ip, manager.readListener);
                        Logger.debug("FleetOneCheckManager", "doConnect " + connResult);
                        if (connResult) {
                            manager.setState(FleetOneCheckManager.State.CONNECTED);
                            manager.scheduleNextQuery();
                        } else {
                            // On failure all four values are reported as null, so the listener
                            // gets an answer for each value.
                            manager.setState(FleetOneCheckManager.State.DISCONNECT);
                            manager.queryListener.sn(null);
                            manager.queryListener.imsi(null);
                            manager.queryListener.imei(null);
                            manager.queryListener.manufacturer(null);
                        }
                        break;
                }
                break;
            case 5: // AT+CGMI
                manager.sendCommand("AT+CGMI");
                break;
        }

    }
}
