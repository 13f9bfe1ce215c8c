/*
 * Appends timestamped lines to text files under logDir, one file per log name, through one lazily
 * created shared instance. write encodes the text, getStream finds or opens the stream for that
 * name, and writeLine adds the time prefix and line ending. Set context and logDir before the
 * first write of any name, because opening a file reads both.
 */
package com.cydedor.android.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class FileLogger {
    @SuppressLint("StaticFieldLeak")
    private static FileLogger instance;
    /**
     * Caches each opened stream by name, so later writes of that name append to the same file.
     */
    Map<String, OutputStream> streams = new HashMap<>(1);
    private Date date = new Date();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ");
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public String logDir;

    private FileLogger() {
    }

    public static FileLogger getInstance() {
        if (instance == null) instance = new FileLogger();
        return instance;
    }

    private OutputStream getStream(String name) {
        if (streams.containsKey(name)) return streams.get(name);
        String fileName = name + "_" + DateUtils.getTimestamp() + ".txt";
        // logDir is joined by plain concatenation, so it needs a trailing separator. The name navi
        // gives navi_<timestamp>.txt.
        File file = new File(logDir + fileName);
        if (!file.exists() && !file.isDirectory()) {
            try {
                // Failure returns null without caching, so the next write of that name tries
                // again.
                if (!file.createNewFile()) return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        FileOutputStream stream;
        try {
            stream = new FileOutputStream(file, true);
            // Each new stream starts with the device report. An empty report still leaves a line
            // holding only the time prefix.
            writeLine(stream, DeviceInfo.collectDeviceInfo(context).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        streams.put(name, stream);
        return stream;
    }

    private boolean writeLine(OutputStream stream, byte[] data) {
        try {
            // One Date and one formatter are reused for every line. Each line is the time with a
            // trailing space, then the data, then CRLF, flushed at once.
            date.setTime(System.currentTimeMillis());
            stream.write(dateFormat.format(date).getBytes("UTF-8"));
            stream.write(data);
            stream.write("\r\n".getBytes());
            stream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false if the stream can't be opened or a write fails. data must be non-null, since
     * getBytes is called on it first.
     */
    public boolean write(String name, String data) {
        try {
            byte[] bytes = data.getBytes("UTF-8");
            OutputStream outputStream = getStream(name);
            if (outputStream == null) return false;
            return writeLine(outputStream, bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }
}
