/*
 * Loads a folder's children, through the SE file tree request in the SE app and the plain videos
 * request otherwise. Both success callbacks store the folder name and then publish the children
 * through mChildren, which VideosChildFragment observes. For a video row it asks the backend for
 * the video's versions. It then either starts VideoActivity with a chosen source, or fills a
 * download row with a chosen tutor and queues it for DownloadService. Errors in answers are shown
 * as a toast of their first message.
 */
package com.ixvobex.studyedge.viewmodel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.ixvobex.studyedge.BuildConfig;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.data.VideosDatabase;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.studyedge.model.video.VideoResponse;
import com.ixvobex.studyedge.model.video.Data;
import com.ixvobex.studyedge.model.video.Subtitle;
import com.ixvobex.studyedge.model.video.Video;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.model.videos.Videos;
import com.ixvobex.studyedge.service.DownloadService;
import com.ixvobex.studyedge.view.activity.VideoActivity;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The children of a folder (VideosChildFragment), loaded from the backend (the SE file tree in the
 * SE app), and what their rows start: the player, a download.
 */
public class VideosChildFragmentViewModel extends BaseActivityViewModel implements VideosRequestServices.GetVideos,
        VideosRequestServices.GetSEVideos {

    /**
     * Stays null until an answer with data arrives, which is how the fragment knows to load.
     */
    private final MutableLiveData<List<Child>> mChildren = new MutableLiveData<>();
    private String mFolderName;

    public MutableLiveData<List<Child>> getChildren() {
        return mChildren;
    }

    public String getFolderName() {
        return mFolderName;
    }

    public void loadChildren(Context context, int folderId, boolean isSe) {
        if (isSe) {
            // The SE request also takes the school chosen in the preferences.
            VideosRequestServices.getInstance().getSEVideos(context, this, folderId, getSchoolId());
        } else {
            VideosRequestServices.getInstance().getVideos(folderId, context, this);
        }
    }

    @Override
    public void onGetFileTreeSuccess(Context context, Basic<VideoResponse> folder) {
        if (folder.getData() != null) {
            // The name is set before setValue, so the observer can read it when the children are
            // published.
            mFolderName = folder.getData().getName();
            mChildren.setValue(folder.getData().getChildren());
        } else {
            showError(context, folder);
        }
    }

    @Override
    public void onGetVideosSuccess(Basic<Videos> videos, Context context) {
        if (videos.getData() != null) {
            mFolderName = videos.getData().getName();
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
        VideosRequestServices.getInstance().getVideo(child.getId(), folderId, 1, context, new VideoAnswer(context) {
            @Override
            void onVideo(Data video) {
                String source = null;
                for (Video version : video.getVideos()) {
                    // The first version is taken at once, and any later version of the default
                    // tutor overwrites it. For example, with tutors 3, 5 and 7 and default 5,
                    // tutor 5's source plays. With no version at all the source stays null.
                    if (source == null || Objects.equals(video.getDefaultVideotutorId(), version.getVideoData().getVideotutorId())) {
                        source = version.getVideoData().getVideoSource();
                    }
                }
                play(context, child.getDisplayName(), source, child.getId(), video.getTimeStamp(), video.getSubtitles());
            }
        });
    }

    /**
     * Starts VideoActivity with the video and the chosen subject; with the backend's resume point
     * (seconds) it offers to resume there, with subtitles it shows them.
     */
    public void play(Context context, String title, String url, int videoId, Integer resumeAt, ArrayList<Subtitle> subtitles) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("titleVideo", title);
        intent.putExtra("videoUrl", url);
        intent.putExtra("VideoId", videoId);
        intent.putExtra("subjectID", getSubjectId());
        if (resumeAt != null) {
            // The resume point is unboxed to an int, and its presence also sets the resume flag.
            intent.putExtra("positionVideo", (int) resumeAt);
            intent.putExtra("is_resume_video", true);
        }
        if (subtitles != null && !subtitles.isEmpty()) {
            // An empty list is left out, so the extra is present only when there is something to
            // show.
            intent.putExtra(VideoActivity.SUBS_KEY, subtitles);
        }
        context.startActivity(intent);
    }

    /**
     * The backend's page of the child's test-yourself questions.
     */
    public String getTestYourselfUrl(Child child) {
        String baseUrl = PreferencesManager.getInstance().getString(RetrofitManager.KEY_BASE_URL);
        // Trailing slashes are stripped before the path is added, so a base ending in "//" gives
        // one "/" before "test-yourself/" and the id. An empty stored base falls back to
        // BASE_URL_SE.
        return (baseUrl.isEmpty() ? BuildConfig.BASE_URL_SE : baseUrl).replaceAll("/+$", "") + "/test-yourself/" + child.getId();
    }

    /**
     * Asks the backend for the child's video, then stores the child's row (queued, status 1) for
     * the signed-in user with the tutor whose version DownloadService stores (the default tutor,
     * else the last version's), and starts DownloadService with it. The database is written off
     * the main thread.
     */
    public void download(final Context context, Child child, int folderId, String subjectName, final int index) {
        // Everything except the tutor is filled before the request, from the row and the signed-in
        // session.
        final DownloadData row = new DownloadData();
        row.setOwnerId(SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId());
        row.setId(child.getId());
        row.setSectionId(folderId);
        row.setName(child.getDisplayName());
        row.setSubjectDisplayName(subjectName);
        // Status 1 marks the row as queued.
        row.setVideoStatus(1);
        VideosRequestServices.getInstance().getVideo(child.getId(), folderId, 1, context, new VideoAnswer(context) {
            @Override
            void onVideo(Data video) {
                Integer tutorId = video.getDefaultVideotutorId();
                List<Video> versions = video.getVideos();
                // A tutor id of null or 0 or less is not used. For example, default 0 with
                // versions of tutors 3 and 5 stores tutor 5.
                row.setVideoTutorId(tutorId != null && tutorId > 0 ? tutorId
                        : versions.get(versions.size() - 1).getVideoData().getVideotutorId());
                queue(context, row, index);
            }
        });
    }

    /**
     * Hands on the data of the backend's answer about a video; without data its error is shown.
     * A failure has been told to the user by VideosRequestServices already.
     */
    private abstract class VideoAnswer implements VideosRequestServices.GetVideo {

        /**
         * Kept because onGetVideoSuccess gets no context of its own.
         */
        private final Context mContext;

        VideoAnswer(Context context) {
            mContext = context;
        }

        abstract void onVideo(Data video);

        /**
         * Empty because VideosRequestServices has already told the user.
         */
        @Override
        public void onGetVideoFailure(Context context) {
        }

        @Override
        public void onGetVideoSuccess(Basic<Data> video) {
            if (video.getData() == null) {
                showError(mContext, video);
            } else {
                onVideo(video.getData());
            }
        }
    }

    private static void queue(Context context, final DownloadData row, int index) {
        final Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("DOWNLOAD_DATA", row);
        intent.putExtra("SAVED_VIDEO_INDEX", index);
        intent.putExtra("tutor_id", row.getVideoTutorId());
        // The application context keeps the background task from holding the activity.
        final Context app = context.getApplicationContext();
        // The row is inserted before the service starts, and both run on the background thread, so
        // the main thread never touches the database.
        AsyncTask.execute(() -> {
            VideosDatabase.getInstance(app).videos().insert(row);
            app.startService(intent);
        });
    }

    private static void showError(Context context, Basic<?> answer) {
        showError(context, answer.getErrors());
    }

    /**
     * Shows the first of the answer's error messages, if any.
     */
    public static void showError(Context context, Map<String, String> errors) {
        // Only one message is shown, the first the map yields. A null or empty map shows nothing.
        if (errors != null && !errors.isEmpty()) {
            Toast.makeText(context, errors.values().iterator().next(), Toast.LENGTH_SHORT).show();
        }
    }
}
