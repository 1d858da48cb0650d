/*
 * Runs a task on AsyncTask's shared thread pool instead of the default serial executor, so several
 * tasks can run at once.
 */
package com.telravo.joe.core.photo;

import android.os.AsyncTask;

public class TaskUtil {

    public static void execute(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
