/*
 * Holds the DownloadInfo, in the public info field, that DownloadManager.options exposes.
 */
package com.cydedor.download;

public class DownloadOptions {

  private static final String TAG = "a";

  public DownloadInfo info;

}
