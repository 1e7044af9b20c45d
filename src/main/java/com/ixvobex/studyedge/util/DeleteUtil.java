/*
 * Deletes a saved video row through VideosDatabase in the background; the number of deleted rows
 * is the task's result.
 */
package com.ixvobex.studyedge.util;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvobex.studyedge.data.VideosDatabase;

/**
 * Deletes a saved video's row off the main thread. Parameters: a leading 0 as its caller passes
 * it, then owner id, video id, video tutor id. The result is the number of rows deleted.
 */
public class DeleteUtil extends AsyncTask<Integer, Void, Integer> {

    private final Context mContext;

    public DeleteUtil(Context context) {
        // The application context is kept so that a running task does not hold on to the calling
        // activity.
        mContext = context.getApplicationContext();
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        // params[0] is never read, and fewer than four parameters throw on the background thread.
        return VideosDatabase.getInstance(mContext).videos().delete(params[1], params[2], params[3]);
    }
}
