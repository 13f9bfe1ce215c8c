/*
 * Process-wide uncaught exception handler. It gathers the app's version and every static field of
 * Build into a key-value map, writes them with the throwable's stack traces to a timestamped log
 * file, and then kills the process. MainApp sets context, crashLogDir and defaultHandler before
 * installing it. uncaughtException needs context to be set, because it reads the package manager
 * from it.
 */
package com.cydedor.chat.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before this one. It is used only when the throwable is null.
     */
    Thread.UncaughtExceptionHandler defaultHandler;
    Context context;
    String crashLogDir = "";
    private static CrashHandler instance;
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Supplies the readable time in the file name; the epoch millis appended after it keep two
     * names within the same second distinct.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    /**
     * Lazily creates the single instance on first call, without locking.
     */
    public static CrashHandler getInstance() {
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }

        return CrashHandler.instance;
    }

    /**
     * Builds the report as key=value lines from deviceInfo followed by the stack traces. Returns
     * the file name, or null when writing throws.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        Throwable cause = ex;
        // Prints the throwable and then each of its causes in turn, so a chain of three throwables
        // gives three printouts. The loop stops at the first null cause.
        do {
            cause.printStackTrace(writer);
            cause = cause.getCause();
        } while (cause != null);

        writer.close();
        sb.append(stringWriter.toString());

        try {
            long timeStamp = System.currentTimeMillis();
            String time = this.dateFormat.format(new Date());
            String fileName = "crash-" + time + "-" + timeStamp + ".log";
            // Writes only when external storage is mounted; otherwise nothing is written, yet the
            // name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String fileDir = this.crashLogDir;
                File dir = new File(fileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception exception) {
            Log.e("CrashHandler", "an error occured while writing file...", exception);
        }

        return null;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaughtException", ex);
        boolean handled = false;
        if (ex != null) {
            Context ctx = this.context;

            try {
                PackageManager packageManager = ctx.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 1);
                if (packageInfo != null) {
                    // A missing versionName is stored as the text null, so the map never holds a
                    // null value here.
                    String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                    String versionCode = "" + packageInfo.versionCode;
                    this.deviceInfo.put("versionName", versionName);
                    this.deviceInfo.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashHandler", "an error occured when collect package info", e);
            }

            // Reads each static field of Build reflectively. A field whose value is null makes
            // toString throw; that is caught and logged, and the loop moves on to the next field.
            Field[] fields = Build.class.getDeclaredFields();
            int count = fields.length;

            for (int i = 0; i < count; ++i) {
                Field field = fields[i];

                try {
                    field.setAccessible(true);
                    this.deviceInfo.put(field.getName(), field.get((Object) null).toString());
                    Log.d("CrashHandler", field.getName() + " : " + field.get((Object) null));
                } catch (Exception e) {
                    Log.e("CrashHandler", "an error occured when collect crash info", e);
                }
            }

            this.saveCrashLog(ex);
            handled = true;
        }

        // handled is true whenever ex is non-null, so the previous handler runs only for a null
        // throwable. Every other path ends the process.
        if (!handled && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
