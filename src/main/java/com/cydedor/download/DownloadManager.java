/*
 * Process-wide download coordinator that keeps tasks by id, a queue of waiting tasks and the task
 * now running. It owns one DownloadWorker thread, which is started with the instance and waits on
 * lock. wakeWorker notifies that thread so it takes the next queued task. pause marks a task
 * paused, tells its listener and worker, and frees the current slot if the task held it. It then
 * drops the task from the map and the queue and deletes its database logs.
 */
package com.cydedor.download;

import com.cydedor.download.database.DownloadLogDao;
import com.cydedor.download.task.DownloadTask;
import com.cydedor.download.task.DownloadTask.State;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public class DownloadManager {

  private static volatile DownloadManager instance;

  private DownloadLogDao database = new DownloadLogDao(com.cydedor.chat.utils.AppContext.getAppContext());

  private Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

  DownloadTask currentTask;
  Object lock = new Object();
  LinkedBlockingDeque<DownloadTask> queue = new LinkedBlockingDeque<>();

  private DownloadWorker worker = new DownloadWorker(this);

  private DownloadManager() {
    worker.start();
  }

  /**
   * Uses double-checked locking: the volatile field makes a fully built instance visible to other
   * threads without taking the lock on every call.
   */
  public static DownloadManager getInstance() {
    if (null == instance) {
      synchronized (DownloadManager.class) {
        if (null == instance) {
          instance = new DownloadManager();
        }
      }
    }
    return instance;
  }

  public DownloadOptions options;

  public final void pause(String downloadId) {
    DownloadTask current = tasks.get(downloadId);
    if (null != current) {
      current.state = DownloadTask.State.PAUSE;
      if (null != current.progressListener) {
        current.progressListener.onStateChanged(current.state);
      }
      if (null != current.worker) {
        current.worker.paused = true;
      }
      if (current.equals(currentTask)) {
        currentTask = null;
        wakeWorker();
      }
    }
    DownloadTask task = tasks.get(downloadId);
    if (null != task) {
      tasks.remove(downloadId);
      queue.remove(task);
    }
    database.deleteFileLog(downloadId);
    database.deleteThreadProgress(downloadId);
  }

  public final void wakeWorker() {
    synchronized (lock) {
      lock.notify();
    }
  }

}
