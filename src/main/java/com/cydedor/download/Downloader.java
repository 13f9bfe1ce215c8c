/*
 * Declares DownloadProgressListener, the callback that reports downloaded size against total size
 * and changes of a task's State, as DownloadManager.pause does for state.
 */
package com.cydedor.download;


import com.cydedor.download.task.DownloadTask;
public final class Downloader {

  private static boolean running = false;

    public interface DownloadProgressListener {

      /**
       * 下载的进度回调
       * @param downloadedSize  已经从网络读取第的数据量
       * @param totalSize 下载的文件的总大小
       */
      void onDownloadSize(int downloadedSize,int totalSize);

      void onStateChanged(DownloadTask.State state);
    }
}
