/*
 * Downloads one video per queued intent into app-private storage while tracking it in the videos
 * database and in a progress notification. For each intent it reads the download data, checks free
 * memory, fetches the video details synchronously, picks a name and source, then streams the file
 * through a second Retrofit call, updating the database row, the notification and EventBus
 * listeners as the percentage rises. Failures post OnDownloadFailed and delete the row; a user
 * cancel, sent as a broadcast to StopDownloadReceiver, keeps the row. The current call, the
 * notification manager and the cancel flag are static so the static receiver can reach them.
 */
package com.ixvobex.studyedge.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.FileDownloadService;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.api.service.VideosService;
import com.ixvobex.studyedge.data.VideosDatabase;
import com.ixvobex.studyedge.data.dao.VideosDAO;
import com.ixvobex.studyedge.listener.OnCheckVideo;
import com.ixvobex.studyedge.listener.OnDefaultTutorIdChanged;
import com.ixvobex.studyedge.listener.OnDownloadComplete;
import com.ixvobex.studyedge.listener.OnDownloadFailed;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.video.Data;
import com.ixvobex.studyedge.model.video.Video;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * IntentService handles intents one at a time on a worker thread, so the instance fields describe
 * only the download in progress and are overwritten by the next intent.
 */
public class DownloadService extends IntentService implements VideosRequestServices.GetVideo {

    public DownloadService() {
        super("DownloadService started");
    }

    /**
     * Used for the builder and, on Android O and later, for the channel created in initDownload;
     * the two must match for the notification to appear there.
     */
    String CHANNEL_ID = "my_channel_01";
    private DownloadData mDownloadData;
    private VideosDAO mVideosDAO;
    private static final String TAG = DownloadService.class.getSimpleName();
    private static NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Every download reuses this id, so each one replaces the previous notification and the
     * receiver cancels whichever is showing.
     */
    private static int notifyId = 1;
    private StopDownloadReceiver mStopDownloadBroadcastReceiver;
    /**
     * Set in initDownload and left in place after the call ends; StopDownloadReceiver cancels
     * through it.
     */
    private static Call<ResponseBody> request;
    /**
     * Position given by the sender and echoed in the complete and failed events; -1 when the
     * intent lacks it.
     */
    private int mSavedVideoIndex;
    /**
     * Set by StopDownloadReceiver and cleared as each download starts. It tells a user cancel
     * apart from a real failure.
     */
    private static boolean isCancel;
    /**
     * Tutor currently selected, first from the intent and then from OnDefaultTutorIdChanged;
     * progress reaches the row only while it equals the downloading tutor.
     */
    private int mCurrentTutorId;

    /**
     * The receiver and the EventBus subscription last as long as the service, not a single intent;
     * onDestroy undoes both.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (mStopDownloadBroadcastReceiver == null)
            mStopDownloadBroadcastReceiver = new StopDownloadReceiver();

        registerReceiver(
                mStopDownloadBroadcastReceiver,
                new IntentFilter(StopDownloadReceiver.BROADCAST_TAG));

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mStopDownloadBroadcastReceiver != null)
            unregisterReceiver(mStopDownloadBroadcastReceiver);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns only after the whole download chain has ended, since both Retrofit calls use execute
     * and run on this worker thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        mDownloadData = (DownloadData) intent.getSerializableExtra("DOWNLOAD_DATA");
        mSavedVideoIndex = intent.getIntExtra("SAVED_VIDEO_INDEX", -1);
        mCurrentTutorId = intent.getIntExtra("tutor_id", -1);

        mVideosDAO = VideosDatabase.getInstance(this).videos();
        // At 500 or less by Util's measure nothing is fetched, and the failure is posted with code
        // 1 rather than the 0 used on every other path.
        if (500L >= Util.getAvailableInternalMemorySize()) {
            EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 1));
            deleteVideoOnDB();
        } else {
            VideosService videosService = RetrofitManager.createService(VideosService.class, getApplication());
            Call<Basic<Data>> videoRequest = videosService.getVideo(mDownloadData.getId(), mDownloadData.getSectionId(), 1);

            try {
                Response<Basic<Data>> response = videoRequest.execute();

                // A non-successful reply or an empty body is treated like a network error: failure
                // event and row removal.
                if (response.isSuccessful() && response.body() != null)
                    onGetVideoSuccess(response.body());
                else {
                    EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                    deleteVideoOnDB();
                }
            } catch (IOException e) {
                EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                deleteVideoOnDB();
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * With a positive default tutor id, the video of that tutor supplies name and source, the last
     * one if several match; otherwise a single video is used directly and with several the last in
     * the list wins. If name or source is then null or empty the download fails with a toast. An
     * exact, case-sensitive access_denied first key logs out without posting a failure or deleting
     * the row.
     */
    @Override
    public void onGetVideoSuccess(Basic<Data> result) {
        if (result.getErrors() == null) {
            if(result.getData().getDefaultVideotutorId() != null && result.getData().getDefaultVideotutorId() > 0) {
                for(Video video: result.getData().getVideos()){
                    if(Objects.equals(result.getData().getDefaultVideotutorId(), video.getVideoData().getVideotutorId())) {
                        mDownloadData.setName(video.getVideoData().getVideoName());
                        mDownloadData.setVideoSource(video.getVideoData().getVideoSource());
                    }
                }
            } else {
                if (result.getData().getVideos().size() == 1) {
                    mDownloadData.setName(result.getData().getVideos().get(0).getVideoData().getVideoName());
                    mDownloadData.setVideoSource(result.getData().getVideos().get(0).getVideoData().getVideoSource());
                } else {
                    for (Video video : result.getData().getVideos()) {
                        mDownloadData.setName(video.getVideoData().getVideoName());
                        mDownloadData.setVideoSource(video.getVideoData().getVideoSource());
                    }
                }
            }
            if (mDownloadData.getName() != null && !mDownloadData.getName().equalsIgnoreCase("") &&
                    mDownloadData.getVideoSource() != null && !mDownloadData.getVideoSource().equalsIgnoreCase(""))
                initDownload();
            else {
                EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                deleteVideoOnDB();
                toast(getString(R.string.msg_err_failed_download_video));
            }
        } else {
            if (result.getErrors().entrySet().iterator().next().getKey().matches("access_denied"))
                SessionManager.getInstance().logOut(getApplication());
            else {
                EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                deleteVideoOnDB();
                toast(result.getErrors().entrySet().iterator().next().getValue());
            }
        }
    }

    /**
     * Posts the same failure as other network errors and asks the user to try again.
     */
    @Override
    public void onGetVideoFailure(Context context) {
        EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
        deleteVideoOnDB();
        toast(getString(R.string.msg_try_again));
    }

    /**
     * Sets up the notification, then runs the file request synchronously; a successful body is
     * streamed to disk, any other reply fails the download and removes the row.
     */
    public void initDownload() {

        FileDownloadService downloadService = new Retrofit.Builder()
                .baseUrl("https://media.example/")
                .build()
                .create(FileDownloadService.class);

        // Stored in the static field so StopDownloadReceiver can cancel this call. A cancel that
        // reached an earlier, finished call must not count for this one.
        isCancel = false;
        request = downloadService.downloadFileWithDynamicUrlAsync(mDownloadData.getVideoSource());

        // Assigned before the request runs, so the receiver, which needs both this and request,
        // can act during the transfer.
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // Only configures the shared builder; nothing is shown until the first progress notify in
        // writeResponseBodyToDisk.
        mBuilder.setContentTitle(mDownloadData.getName())
                .setContentText(getString(R.string.download_in_progress))
                .setSmallIcon(R.drawable.icn_notificaiton_download)
                .setChannelId(CHANNEL_ID)
                .build();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Download Notification", importance);
            // A null sound keeps the frequent progress updates silent.
            channel.setSound(null, null);
            mNotifyManager.createNotificationChannel(channel);
        }

        try {
            Response<ResponseBody> response = request.execute();

            if (response.isSuccessful() && response.body() != null)
                writeResponseBodyToDisk(response.body());
            else {
                EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                request.cancel();
                deleteVideoOnDB();
            }
        } catch (IOException e) {
            // Cancelled while awaiting the answer: the row is kept, as in the write loop.
            if (!isCancel) {
                EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                deleteVideoOnDB();
            }
            Crashlytics.logException(e);
            Log.e("FileDownloadIntentSvc", "IOException while download file:" + e.getMessage());
        }
    }

    /**
     * Streams the body in 4096-byte chunks to videos/<prefix><id>_<tutor id><format> under the
     * app's files directory; onSetComplete rebuilds the same name, so both must change together.
     */
    private void writeResponseBodyToDisk(ResponseBody body) throws IOException {
        File videoFile =
                getFile(
                        getApplicationContext().getFilesDir(),
                        getString(R.string.prefix_video)
                                + String.valueOf(mDownloadData.getId())
                                + "_"
                                + String.valueOf(mDownloadData.getVideoTutorId())
                                + getString(R.string.video_default_format));
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[4096];
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = new BufferedInputStream(body.byteStream(), 4096);
            outputStream = new FileOutputStream(videoFile);

            int oldPercent = 0;
            while (true) {
                int read = inputStream.read(buffer);

                // End of stream: the duration is read, the row marked finished, listeners told,
                // the notification switched to its final text, and the completion time stored
                // under a key built from the video id.
                if (read == -1) {
                    onSetComplete(getDuration(videoFile));

                    EventBus.getDefault().post(new OnDownloadComplete(mDownloadData, mSavedVideoIndex));

                    mBuilder.setContentText(getString(R.string.download_completed))
                            .setProgress(0,0,false);
                    mNotifyManager.notify(notifyId, mBuilder.build());

                    PreferencesManager.getInstance().putLong("key_expire_videos_" + mDownloadData.getId(), System.currentTimeMillis());

                    break;
                }

                fileSizeDownloaded += read;

                // Example: with fileSize 10,000 the first 4096-byte chunk gives 40, the second 81,
                // the last 100. Updates run only when the percent rises by at least one from a
                // start of 0, so at most 100 DB writes and notifications happen per file.
                int newPercent = (int) ((fileSizeDownloaded * 100) / fileSize);
                if (oldPercent + 1 <= newPercent) {
                    onDownloadIsInProgress(newPercent);
                    String inProgressMsg = getString(R.string.download_in_progress_with_percentage,
                            newPercent,
                            readableFileSize(fileSizeDownloaded),
                            readableFileSize(fileSize));

                    mBuilder.setProgress(100, newPercent, false);
                    mBuilder.setContentText(getString(R.string.download_in_progress));
                    mBuilder.setStyle(new NotificationCompat.InboxStyle()
                            .addLine(inProgressMsg));
                    mNotifyManager.notify(notifyId, mBuilder.build());

                    oldPercent = newPercent;
                }

                // The chunk is written after the progress update, so the reported percent briefly
                // runs ahead of the bytes on disk.
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

        } catch (IOException e) {
            // Reached on real errors and also when the receiver cancels the call; isCancel tells
            // them apart. A cancel keeps the row and resets the flag, a failure deletes the row
            // and posts the event, and either way the progress bar is cleared and the notification
            // shown again.
            Crashlytics.logException(e);
            if (!isCancel) {
                mBuilder.setContentText(getString(R.string.download_failed));

                // Download failed
                EventBus.getDefault().post(new OnDownloadFailed(mSavedVideoIndex, 0));
                deleteVideoOnDB();
            } else {
                mBuilder.setContentText(getString(R.string.download_canceled));
                isCancel = false;
            }

            mBuilder.setProgress(0,0,false);
            mNotifyManager.notify(notifyId, mBuilder.build());
        } finally {
            // Closing in finally frees the file and the stream on every path; an exception from
            // close goes on to initDownload's handler.
            if (inputStream != null)
                inputStream.close();
            if (outputStream != null)
                outputStream.close();
        }
    }

    /**
     * These events can arrive while a download runs and change what the next progress step writes.
     */
    @Subscribe
    public void onDefaultTutorIdChanged(OnDefaultTutorIdChanged event) {
        mCurrentTutorId = event.getNewId();
    }

    @Subscribe
    public void onCheckVideo(OnCheckVideo event){
        // When the tutor no longer matches, this status is what the next progress update saves
        // unchanged.
        mDownloadData.setVideoStatus(event.getStatusToSet());
    }

    private void onDownloadIsInProgress(int newPercent){

        // With another tutor selected the row is still saved, but its status and progress stay as
        // they are, for instance as set by OnCheckVideo.
        if (mCurrentTutorId == mDownloadData.getVideoTutorId()) {
            // 2: downloading
            mDownloadData.setVideoStatus(2);
            mDownloadData.setVideoProgress(newPercent);
        }
        updateVideoOnDB();
    }

    private void onSetComplete(String dur) {
        File videoFile =
                getFile(
                        getApplicationContext().getFilesDir(),
                        getString(R.string.prefix_video)
                                + String.valueOf(mDownloadData.getId())
                                + "_"
                                + String.valueOf(mDownloadData.getVideoTutorId())
                                + getString(R.string.video_default_format));

        // The row records a FileProvider content URI for the file rather than its raw path.
        Uri videoURI = FileProvider.getUriForFile(this,
                "com.purelogics.studyedge.provider",
                videoFile);

        mDownloadData.setVideoPath(videoURI.toString());
        mDownloadData.setDuration(dur);
        // 3: download complete
        mDownloadData.setVideoStatus(3);

        updateVideoOnDB();
    }

    /**
     * Creates the videos directory on demand; the returned File itself is not created here.
     */
    private File getFile(File path, String fileName) {
        File videosDir = new File(path, "videos");
        if (!videosDir.exists()) {
            // Make it, if it doesn't exist
            videosDir.mkdirs();
        }
        return new File(videosDir, fileName);
    }

    /**
     * Returns null when the file has no duration metadata; otherwise Util.formatDuration converts
     * the millisecond value.
     */
    private String getDuration(File videoFile) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFile.getAbsolutePath());
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        retriever.release();
        if (duration == null) {
            return null;
        }
        long durationInMillis = Long.parseLong(duration);

        return Util.formatDuration(durationInMillis);
    }

    /**
     * Picks the unit from the base-1024 logarithm of the size. Example: 1536 gives about 1.06, so
     * unit index 1, and 1536/1024 = 1.5 prints as "1.5 kB"; zero or negative sizes return "0" with
     * no unit.
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Static, so it reaches the download only through the static fields; registered in onCreate
     * for BROADCAST_TAG.
     */
    public static class StopDownloadReceiver extends BroadcastReceiver {

        public static final String BROADCAST_TAG =
                "com.studyEdge.stopDownloads";

        @Override
        public void onReceive(Context context, Intent intent) {

            // Does nothing until some download in this process has created a call and a
            // notification manager. The call is cancelled last: the write loop's error handler,
            // woken by it, must see the flag, and its "canceled" notification must stay.
            if (request != null && mNotifyManager != null) {
                mNotifyManager.cancel(notifyId);
                isCancel = true;
                request.cancel();
            }
        }
    }

    /**
     *  DB Operations
     */
    public void updateVideoOnDB() {
        // Writes the whole current download data over its row; the count is only logged.
        long updatedCount = mVideosDAO.update(mDownloadData);
        Log.i(TAG, "Rows updated: " + updatedCount);
    }

    /**
     * Removes the row matched by owner, video id and tutor id, so another tutor's row for the same
     * video stays.
     */
    public void deleteVideoOnDB() {
        int deletedCount =
                mVideosDAO.delete(mDownloadData.getOwnerId(), mDownloadData.getId(), mDownloadData.getVideoTutorId());
        Log.i(TAG, "Rows deleted: " + deletedCount);
    }

    /**
     * Created with the service on the main thread, so toasts posted from the worker thread run
     * where Toast needs them.
     */
    final Handler mHandler = new Handler();

    // Helper for showing toasts
    void toast(final CharSequence text) {
        mHandler.post(() ->
                Toast.makeText(DownloadService.this, text, Toast.LENGTH_SHORT
                ).show());
    }
}
