/*
 * Queries a device over telnet for four AT identity values, one command at a time on a dedicated
 * HandlerThread. Message 4 connects and starts the chain. Each command is sent with a 3 second
 * timeout, and the next step follows one second later. Replies arrive on the read thread through
 * FleetOneReadListener, which uses pendingCommand and responseBuffer to extract the answer and
 * calls dispatchResult to route it to queryListener. state records connection progress and is read
 * from several threads.
 */
package com.cydedor.chat.telnet;

import android.os.Handler;
import android.os.HandlerThread;

import com.cydedor.common.log.Logger;

/**
 * 处理命令队列
 */
public final class FleetOneCheckManager {
    public Handler handler;
    /**
     * Must be set before message 4 is handled. Every outcome, including failure, is reported
     * through it, with null meaning no value.
     */
    public QueryListener queryListener;

    private State state = State.DISCONNECT;
    /**
     * The command whose reply is awaited. When it is empty, dispatchResult reports nothing.
     */
    String pendingCommand = "";
    /**
     * Collects reply lines until OK or ERROR; shared with the read thread and cleared on each new
     * command.
     */
    StringBuilder responseBuffer = new StringBuilder();
    TelnetConManager.OnReadListener readListener = new FleetOneReadListener(this);

    public FleetOneCheckManager() {
        HandlerThread handlerThread = new HandlerThread("FleetOneCheckManager");
        handlerThread.start();
        handler = new FleetOneHandler(this, handlerThread.getLooper());
    }

    public static FleetOneCheckManager instance;

    public interface QueryListener {

        void sn(String sn);

        void imsi(String imsi);

        void imei(String imei);

        void manufacturer(String manufacturer);
    }

    public enum State {
        DISCONNECT, CONNECTING, CONNECTED
    }

    public synchronized State getState() {
        return state;
    }

    public synchronized void setState(State state) {
        this.state = state;
    }

    /**
     * Each command maps to one listener method, and the AT+CGMM reply goes to sn. Clearing
     * pendingCommand afterwards stops a late or repeated reply from being delivered twice.
     */
    final void dispatchResult(String result) {
        if ("AT+CGMM".equals(pendingCommand)) {
            queryListener.sn(result);
        } else if ("AT+CGSN".equals(pendingCommand)) {
            queryListener.imei(result);
        } else if ("AT+CIMI".equals(pendingCommand)) {
            queryListener.imsi(result);
        } else if ("AT+CGMI".equals(pendingCommand)) {
            queryListener.manufacturer(result);
        }
        pendingCommand = "";
    }

    /**
     * Replaces any pending timeout with a new one 3 seconds out, then resets the reply state
     * before writing. If the client is not connected, nothing is written and the timeout later
     * fires.
     */
    final void sendCommand(String command) {
        // 3s timeout
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
        pendingCommand = command;
        responseBuffer.delete(0, responseBuffer.length());
        TelnetConManager telnetConManager = TelnetConManager.getInstance();
        Logger.debug("TelnetConManager", "send " + command + " isConnected=" + telnetConManager.telnetClient.isConnected());
        if (telnetConManager.telnetClient.isConnected()) {
            try {
                telnetConManager.writer.println(command);
                telnetConManager.writer.flush();
            } catch (Exception e) {
                Logger.error("TelnetConManager", "send " + command + " error " + e.getMessage());
            }
        }
    }

    /**
     * Starts the query chain at AT+CGMM one second from now.
     */
    final void scheduleNextQuery() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    interface OnResultListener {
        void onConnectResult(int connectResult);
    }
}
