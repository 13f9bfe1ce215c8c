/*
 * Dispatcher thread for DownloadManager. While holding manager.lock it polls the queue; if it
 * finds a task, it marks it RUNNING and starts it on a new thread. Either way it then waits on the
 * lock until wakeWorker notifies it, so it dispatches at most one task per wake-up.
 */
package com.cydedor.download;

import com.cydedor.download.task.DownloadTask;
import com.cydedor.download.task.DownloadTask.State;

final class DownloadWorker extends Thread {

  final DownloadManager manager;

  DownloadWorker(DownloadManager manager) {
    this.manager = manager;
  }

  @Override public final void run() {
    while (true) {
      try {
        synchronized (manager.lock) {
          manager.currentTask = manager.queue.poll();
          if (null == manager.currentTask) {
            try {
              manager.lock.wait();
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            manager.currentTask.state = DownloadTask.State.RUNNING;
            new Thread(manager.currentTask).start();
            try {
              manager.lock.wait();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }
}
