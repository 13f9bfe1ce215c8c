/*
 * Reads the telnet input line by line on its own thread and passes each line to the listener.
 * stopReading clears the running flag and closes the input stream. The loop ends at end of stream,
 * or after an I/O error once running is false.
 */
package com.cydedor.chat.telnet;

import com.cydedor.common.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ReadThread extends Thread {

    private BufferedReader reader;
    private final InputStream input;
    /**
     * Accessed only through synchronized methods because stopReading runs on a different thread
     * than run.
     */
    private boolean running = false;
    private TelnetConManager.OnReadListener readListener;

    public ReadThread(InputStream in, TelnetConManager.OnReadListener readListener) {
        setRunning(true);
        input = in;
        reader = new BufferedReader(new InputStreamReader(in));
        this.readListener = readListener;
    }

    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    private synchronized boolean isRunning() {
        return running;
    }

    public final void stopReading() {
        Logger.debug("TelnetConManager", "ReadThread quit");
        setRunning(false);
        try {
            Logger.debug("TelnetConManager", "ReadThread closing");
            // The flag alone cannot end a blocked readLine; closing the stream lets it return or
            // throw.
            input.close();
            Logger.debug("TelnetConManager", "ReadThread closed");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("TelnetConManager", "ReadThread close error " + e.getMessage());
        }
    }

    @Override
    public final void run() {
        super.run();
        String in = "";
        // After an IOException the listener gets onError and reading is retried while running is
        // still true, so a failure after stopReading exits here.
        while (isRunning()) {
            try {
                // The inner loop reads until end of stream. The outer loop ends at end of
                // stream.
                while ((in = reader.readLine()) != null) {
                    if (readListener != null && in != null) {
                        readListener.onReaded(in);
                    }
                }
                // readLine returned null, the end of stream, so reading stops regardless of the
                // flag.
                break;
            } catch (IOException e) {
                if (readListener != null) {
                    readListener.onError(e);
                }
            }
        }
        Logger.debug("TelnetConManager", "ReadThread quited");
    }
}
