/*
 * Holds one shared telnet connection to port 5454 with the VT100 terminal type. connect opens the
 * socket, wraps its output in a PrintStream writer and starts a ReadThread that feeds the given
 * listener. FleetOneCheckManager and FleetOneHandler use the client, writer and readThread fields
 * directly to send commands and disconnect.
 */
package com.cydedor.chat.telnet;

import com.cydedor.common.log.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

public final class TelnetConManager {

    private static TelnetConManager instance;

    org.apache.commons.net.telnet.TelnetClient telnetClient = new org.apache.commons.net.telnet.TelnetClient("VT100");
    /**
     * Set only by a connect that gets past opening the socket; null before the first one.
     */
    PrintStream writer;
    ReadThread readThread;

    public static TelnetConManager getInstance() {
        if (instance == null) {
            instance = new TelnetConManager();
        }
        return instance;
    }

    private TelnetConManager() {

    }

    /**
     * @param server server ip
     * @return true = success
     */
    public final boolean connect(String server, OnReadListener readListener) {
        try {
            Logger.debug("TelnetConManager", "connect " + server + ":5454");
            telnetClient.connect(server, 5454);

            new InputStreamReader(telnetClient.getInputStream());
            // A new ReadThread is created for each connection and replaces the previous reference.
            readThread = new ReadThread(telnetClient.getInputStream(), readListener);
            writer = new PrintStream(telnetClient.getOutputStream());
            readThread.start();
        } catch (IOException e) {
            Logger.error("TelnetConManager", "connect " + server + ":5454" + " error " + e.getMessage());
            // Stops whatever reader readThread refers to, which may be one from an earlier
            // connection.
            if (readThread != null) {
                readThread.stopReading();
            }
            return false;
        }
        return true;
    }

    public interface OnReadListener {

        void onReaded(String str);

        void onError(Throwable throwable);
    }
}
