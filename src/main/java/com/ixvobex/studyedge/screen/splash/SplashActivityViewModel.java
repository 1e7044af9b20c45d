/*
 * Backs the splash screen by fetching the session, the video list and the file tree of videos, and
 * exposing each as LiveData. Each getter lazily creates its holder, starts a request through a
 * request-service singleton with this object as the callback, and returns the same holder, so
 * observers attached once keep getting later results. Success callbacks push data into the
 * matching holder. Error replies either log the user out on an access-denied key or show a dialog;
 * for the two video requests the dialog's OK sends the request again.
 */
package com.ixvobex.studyedge.screen.splash;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.api.service.studyedge.SessionRequestServices;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.session.Session;
import com.ixvobex.studyedge.model.studyedge.model.video.VideoResponse;
import com.ixvobex.studyedge.model.videos.Videos;
import com.ixvobex.studyedge.util.DialogAlertUtil;
import com.ixvobex.studyedge.util.Util;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;

/**
 * Two GetSession interfaces with the same simple name but different packages are implemented,
 * which is why one is written fully qualified here and in loadSession; their callbacks differ in
 * parameter order and result type.
 */
public class SplashActivityViewModel extends BaseActivityViewModel implements SessionRequestServices.GetSession,
        com.ixvobex.studyedge.api.service.SessionRequestServices.GetSession, VideosRequestServices.GetVideos,
        VideosRequestServices.GetSEVideos {

    /**
     * Created on the first getSession call; both session callbacks write into it, so getSession
     * must have run before a session reply arrives.
     */
    private MutableLiveData<Session> session;
    private MutableLiveData<Videos> videos;
    /**
     * Holds the file-tree response given to onGetFileTreeSuccess, kept apart from the plain video
     * list in videos.
     */
    private MutableLiveData<VideoResponse> videosDataSe;

    /**
     * Every call sends a new request even when the holder already exists; isFromNewApi picks which
     * session service answers.
     */
    public MutableLiveData<Session> getSession(SplashActivity activity, Context context, boolean isFromNewApi) {
        if (session == null)
            session = new MutableLiveData<>();

        loadSession(activity, context, isFromNewApi);

        return session;
    }

    public MutableLiveData<Videos> getVideos(SplashActivity activity) {
        if(videos == null)
            videos = new MutableLiveData<>();

        loadVideos(activity);

        return videos;
    }

    public MutableLiveData<VideoResponse> getVideosDataSe(SplashActivity activity) {
        if(videosDataSe == null)
            videosDataSe = new MutableLiveData<>();

        loadVideosSe(activity);

        return videosDataSe;
    }

    /**
     * Only the first entry of the error map is read. A key equal to access_denied in any letter
     * case logs out; any other key becomes the dialog title with its value as the message, and OK
     * just closes it without retrying.
     */
    @Override
    public void onGetSessionSuccess(Basic<Session> result, Context context) {
        if (result.getErrors() == null) {
            session.setValue(result.getData());
        } else {
            if (result.getErrors().entrySet().iterator().next().getKey().equalsIgnoreCase("access_denied")) {
                logOut(context);
            } else {
                AlertDialog.Builder builder = DialogAlertUtil.create(
                        result.getErrors().entrySet().iterator().next().getKey(),
                        result.getErrors().entrySet().iterator().next().getValue(),
                        context);
                builder.setNegativeButton(context.getString(R.string.text_ok), (dialog, which) -> dialog.dismiss());
                DialogAlertUtil.show(builder);
            }
        }
    }

    /**
     * Handles errors like the session callback, except that OK requests the video list again, so a
     * lasting error brings the dialog back after each try.
     */
    @Override
    public void onGetVideosSuccess(Basic<Videos> result, Context context) {
        if (result.getErrors() == null) {
            videos.setValue(result.getData());
        } else {
            if (result.getErrors().entrySet().iterator().next().getKey().equalsIgnoreCase("access_denied")) {
                logOut(context);
            } else {
                AlertDialog.Builder builder = DialogAlertUtil.create(
                        result.getErrors().entrySet().iterator().next().getKey(),
                        result.getErrors().entrySet().iterator().next().getValue(),
                        context);
                builder.setNegativeButton(context.getString(R.string.text_ok), (dialog, which) -> {
                    loadVideos(context);
                    dialog.dismiss();
                });
                DialogAlertUtil.show(builder);
            }
        }
    }

    /**
     * Only reports a missing connection; when the network is up the failure passes silently and
     * nothing is retried.
     */
    @Override
    public void onGetVideosFailure(Context context) {
        if (!Util.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Three outcomes: data without errors is published, no errors and no data shows a retry
     * dialog, and an error map is handled like the other callbacks with OK retrying this request.
     */
    @Override
    public void onGetFileTreeSuccess(Context context, Basic<VideoResponse> result) {
        if (result.getErrors() == null && result.getData() != null) {
            videosDataSe.setValue(result.getData());
        } else if (result.getErrors() == null) {
            // No data and no error to show: OK asks again.
            AlertDialog.Builder builder = DialogAlertUtil.create(context.getString(R.string.title_heads_up),
                    context.getString(R.string.text_please_try_again), context);
            builder.setNegativeButton(context.getString(R.string.text_ok), (dialog, which) -> {
                loadVideosSe(context);
                dialog.dismiss();
            });
            DialogAlertUtil.show(builder);
        } else {
            if (result.getErrors().entrySet().iterator().next().getKey().equalsIgnoreCase("access_denied")) {
                logOut(context);
            } else {
                AlertDialog.Builder builder = DialogAlertUtil.create(
                        result.getErrors().entrySet().iterator().next().getKey(),
                        result.getErrors().entrySet().iterator().next().getValue(),
                        context);
                builder.setNegativeButton(context.getString(R.string.text_ok), (dialog, which) -> {
                    loadVideosSe(context);
                    dialog.dismiss();
                });
                DialogAlertUtil.show(builder);
            }
        }
    }

    /**
     * Callback of the older session service, whose errors object has named fields instead of a
     * map. Only a user or access-denied error blocks; any other errors object falls through and
     * its data is published. Access denied wins over a user error, and OK on either dialog logs
     * out through SessionManager instead of retrying.
     */
    @Override
    public void onGetSessionSuccess(Context context, com.ixvobex.studyedge.model.session.Basic result) {
        if (result.getErrors() != null && (result.getErrors().getUser() != null || result.getErrors().getAccessDenied() != null)) {

            AlertDialog.Builder alertDialogBuilder;
            if (result.getErrors().getAccessDenied() != null) {
                alertDialogBuilder = DialogAlertUtil.create("Access Denied", result.getErrors().getAccessDenied(), context);
            } else {
                if (result.getErrors().getUser() != null) {
                    alertDialogBuilder = DialogAlertUtil.create(result.getErrors().getUser().getId(), result.getErrors().getUser().getMsg(), context);
                } else {
                    alertDialogBuilder = DialogAlertUtil.create(result.getErrors().getId(), result.getErrors().getMsg(), context);
                }
            }

            alertDialogBuilder.setNegativeButton(context.getString(R.string.text_ok), (dialog, which) -> {
                SessionManager.getInstance().logOut(context);
                dialog.dismiss();
            });
            DialogAlertUtil.show(alertDialogBuilder);

        } else {
            session.setValue(result.getData());
        }
    }

    /**
     * A transport failure ends in a dialog whose OK logs the user out, so the splash screen does
     * not retry by itself.
     */
    @Override
    public void onGetSessionFailed(Context context) {
        AlertDialog.Builder alertDialogBuilder =
                DialogAlertUtil.create(context.getString(R.string.title_heads_up),
                        context.getString(R.string.text_please_try_again), context);
        alertDialogBuilder.setNegativeButton(context.getString(R.string.text_ok), (dialog, which) -> {
            SessionManager.getInstance().logOut(context);
            dialog.dismiss();
        });
        DialogAlertUtil.show(alertDialogBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void saveLogInData(String logInData) {
        SessionManager.getInstance().saveLogInData(logInData);
    }

    private void loadVideos(Context context) {
        VideosRequestServices.getInstance().getVideos(getSubjectId(), context, this);
    }

    private void loadVideosSe(Context context) {
        VideosRequestServices.getInstance().getSEVideos(context, this, getSubjectId(), getSchoolId());
    }

    /**
     * The new service also gets the activity; each service reports back through its own GetSession
     * callback.
     */
    private void loadSession(SplashActivity activity, Context context, boolean isFromNewApi) {
        if (isFromNewApi) {
            SessionRequestServices.getInstance().getSession(activity, context, this);
        } else {
            com.ixvobex.studyedge.api.service.SessionRequestServices.getInstance().getSession(context, this);
        }
    }
}
