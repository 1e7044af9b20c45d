/*
 * Holds a video id and a playback position for the player screen, and forwards the resume and
 * start-over clicks to the hosting VideoActivity. Both click handlers cast the given context, so
 * it must be that activity itself, not an application context. Their view argument is not read.
 */
package com.ixvobex.studyedge.viewmodel.activity;

import android.content.Context;
import android.view.View;

import com.ixvobex.studyedge.view.activity.VideoActivity;

public class VideoActivityViewModel extends BaseActivityViewModel {

    int mVideoId;
    int mPositionVideo;

    public VideoActivityViewModel(){}

    public int getVideoId() {
        return mVideoId;
    }

    public void setVideoId(int mVideoId) {
        this.mVideoId = mVideoId;
    }

    public int getPositionVideo() {
        return mPositionVideo;
    }

    public void setPositionVideo(int mPositionVideo) {
        this.mPositionVideo = mPositionVideo;
    }

    public void onResumeVideoClicked(View view, Context context) {
        ((VideoActivity) context).onResumeVideoClicked();
    }

    public void onStartOverClicked(View view, Context context) {
        ((VideoActivity) context).onStartVideoClicked();
    }

}
