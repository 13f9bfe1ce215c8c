package com.cydedor.update;

import android.content.SharedPreferences;

import java.io.File;

/**
 * Update settings: the preferences that keep the last check time and the folders under rootDir
 * where the update files and the downloaded APKs go.
 */
final public class UpdateConfig {
   public static SharedPreferences preferences;
   public static String rootDir;

   public static void makeDir(String path) {
      File dir = new File(path);
      if (!dir.exists()) dir.mkdirs();
   }

   public static String getBaseDir() {
      return rootDir + "update";
   }

   public static String getDownloadDir() {
      String dir = getBaseDir() + "/download";
      makeDir(dir);
      return dir;
   }
}
