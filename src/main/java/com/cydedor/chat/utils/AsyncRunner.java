/*
 * Runs the first runnable on an AsyncTask worker, then the second, if non-null, on the main
 * thread.
 */
package com.cydedor.chat.utils;

public final class AsyncRunner {
    public static void runInBackground(Runnable backgroundRunnable, Runnable foregroundRunnable) {
        RunnableTask task = new RunnableTask(backgroundRunnable, foregroundRunnable);
        task.execute(0);
    }
}
