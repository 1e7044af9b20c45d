package com.ixvobex.studyedge.viewmodel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvobex.studyedge.BuildConfig;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.data.VideosDatabase;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.video.Data;
import com.ixvobex.studyedge.model.video.Video;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.model.videos.Videos;
import com.ixvobex.studyedge.service.DownloadService;
import com.ixvobex.studyedge.view.activity.VideoActivity;

import java.util.List;
import java.util.Objects;

/**
 * The children of a folder (VideosChildFragment), loaded from the backend, and what their rows
 * start: the player, a download.
 */
public class VideosChildFragmentViewModel extends ViewModel implements VideosRequestServices.GetVideos {

    private final MutableLiveData<List<Child>> mChildren = new MutableLiveData<>();

    public MutableLiveData<List<Child>> getChildren() {
        return mChildren;
    }

    public void loadChildren(Context context, int folderId) {
        VideosRequestServices.getInstance().getVideos(folderId, context, this);
    }

    @Override
    public void onGetVideosSuccess(Basic<Videos> videos, Context context) {
        if (videos.getData() != null) {
            mChildren.setValue(videos.getData().getChildren());
        } else {
            showError(context, videos);
        }
    }

    @Override
    public void onGetVideosFailure(Context context) {
        // VideosRequestServices has told the user already.
    }

    /**
     * Asks the backend for the child's video and plays the version of its default tutor (else the
     * first one) in VideoActivity.
     */
    public void playVideo(final Context context, final Child child, int folderId) {
        VideosRequestServices.getInstance().getVideo(child.getId(), folderId, 1, context, new VideosRequestServices.GetVideo() {
            @Override
            public void onGetVideoFailure(Context context) {
            }

            @Override
            public void onGetVideoSuccess(Basic<Data> video) {
                if (video.getData() == null) {
                    showError(context, video);
                    return;
                }
                String source = null;
                for (Video version : video.getData().getVideos()) {
                    if (source == null || Objects.equals(video.getData().getDefaultVideotutorId(), version.getVideoData().getVideotutorId())) {
                        source = version.getVideoData().getVideoSource();
                    }
                }
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("titleVideo", child.getDisplayName());
                intent.putExtra("videoUrl", source);
                intent.putExtra("VideoId", child.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The backend's page of the child's test-yourself questions.
     */
    public String getTestYourselfUrl(Child child) {
        String baseUrl = PreferencesManager.getInstance().getString(RetrofitManager.KEY_BASE_URL);
        return (baseUrl.isEmpty() ? BuildConfig.BASE_URL_SE : baseUrl) + "test-yourself/" + child.getId();
    }

    /**
     * Stores the child's row (queued, status 1) for the signed-in user, then starts DownloadService
     * with it. The database is written off the main thread.
     */
    public void download(final Context context, Child child, int folderId, String subjectName, int index) {
        final DownloadData row = new DownloadData();
        row.setOwnerId(SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId());
        row.setId(child.getId());
        row.setSectionId(folderId);
        row.setName(child.getDisplayName());
        row.setSubjectDisplayName(subjectName);
        row.setVideoStatus(1);
        final Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("DOWNLOAD_DATA", row);
        intent.putExtra("SAVED_VIDEO_INDEX", index);
        intent.putExtra("tutor_id", row.getVideoTutorId());
        final Context app = context.getApplicationContext();
        AsyncTask.execute(() -> {
            VideosDatabase.getInstance(app).videos().insert(row);
            app.startService(intent);
        });
    }

    private static void showError(Context context, Basic<?> answer) {
        if (answer.getErrors() != null && !answer.getErrors().isEmpty()) {
            Toast.makeText(context, answer.getErrors().values().iterator().next(), Toast.LENGTH_SHORT).show();
        }
    }
}
