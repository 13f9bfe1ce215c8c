/*
 * AsyncTask that runs one Runnable in doInBackground and an optional second one in onPostExecute,
 * which AsyncTask calls on the main thread. The Integer arguments passed to execute are ignored,
 * and backgroundTask must not be null.
 */
package com.cydedor.chat.utils;

import android.os.AsyncTask;

final class RunnableTask extends AsyncTask<Integer, Void, Void> {
    final Runnable backgroundTask;
    final Runnable completionTask;

    RunnableTask(Runnable backgroundTask, Runnable completionTask) {
        this.backgroundTask = backgroundTask;
        this.completionTask = completionTask;
    }

    @Override
    protected final Void doInBackground(Integer[] params) {
        backgroundTask.run();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (completionTask != null) {
            completionTask.run();
        }
    }
}
