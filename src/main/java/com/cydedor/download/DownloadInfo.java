/*
 * Carries a single int size for a download, reached through DownloadOptions.info.
 */
package com.cydedor.download;

public final class DownloadInfo {

  public int size;

}
