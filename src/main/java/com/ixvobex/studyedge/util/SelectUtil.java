/*
 * Looks up VideosDatabase in the background, counting the video's rows with the given status and
 * turning that count into a boolean.
 */
package com.ixvobex.studyedge.util;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvobex.studyedge.data.VideosDatabase;

/**
 * Answers off the main thread whether a video is saved as downloaded (status 3). Parameters:
 * owner id, video id, video tutor id.
 */
public class SelectUtil extends AsyncTask<Integer, Void, Boolean> {

    private final Context mContext;

    public SelectUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // Any count above zero gives true, so duplicate rows still give one yes; fewer than three
        // parameters throw.
        return VideosDatabase.getInstance(mContext).videos()
                .countByStatus(params[0], params[1], params[2], 3) > 0;
    }
}
