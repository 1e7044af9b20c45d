/*
 * Plays one video in a full-screen ExoPlayer and can merge in a SubRip subtitle track. It also
 * records viewing progress for resume and tracking. initVideo and initializePlayer build the
 * player, and releasePlayer tears it down; from API 24 this happens in onStart and onStop, below
 * that in onResume and onPause, and on older versions also when the connection is lost and
 * restored. When the subject id is positive, the first ready state after playback starts launches
 * a timer that stores the video id and position in preferences every 10 seconds. Ready and ended
 * states pass PLAY, PAUSE and COMPLETED records to saveDataToDataBase. On back press a stored
 * position is sent to the server before the activity finishes, and reaching the end clears stored
 * data and finishes.
 */
package com.ixvobex.studyedge.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.TrackingRequestServices;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.application.manager.AnalyticsManager;
import com.ixvobex.studyedge.databinding.ActivityExoplayerBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.model.TrackingData;
import com.ixvobex.studyedge.model.VideoTrackingInfo;
import com.ixvobex.studyedge.model.video.Subtitle;
import com.ixvobex.studyedge.receiver.NetworkChangeReceiver;
import com.ixvobex.studyedge.util.Util;
import com.ixvobex.studyedge.viewmodel.activity.VideoActivityViewModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * VideoActivity class that plays video using Exoplayer.
 */
public class VideoActivity extends BaseActivity implements VideosRequestServices.ResumeVideo, NetworkChangeReceiver.NetworkChangesListener {

    /**
     * Extra key for a serializable ArrayList of Subtitle; only its second entry ever becomes a
     * subtitle track.
     */
    public static final String SUBS_KEY = "subsKey";
    public static final String SUBJECT_NAME_KEY = "subjectName";
    public static final int SHOW_SUBSCRIPTION_DIALOG = 90;
    private static final String TAG = VideoActivity.class.getSimpleName();

    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Subtitles are only used when this list has at least two entries, both for the CC button and
     * for the merged source.
     */
    private ArrayList<Subtitle> subs;
    /**
     * Duration in whole seconds, set on state changes while playWhenReady is true; it stays 0
     * until then, so SaveTimeVideo stores nothing before the first such change (any position < 0
     * is false).
     */
    private long mDuration;

    protected NetworkChangeReceiver mInternetReceiver;
    /**
     * These three values are captured by releasePlayer and reapplied by initializePlayer, so a
     * rebuilt player resumes at the old position and play state; playWhenReady starts false and
     * currentWindow stays 0.
     */
    private boolean playWhenReady;
    private int currentWindow;
    private long playbackPosition;
    private ComponentListener componentListener;
    private DefaultTrackSelector trackSelector;

    private boolean isResumeVideo;
    private int mSubjectId;
    private int mVideoId;
    /**
     * Resume position in seconds from the intent, -1 when absent.
     */
    private int mVideoPosition;
    private String mVideoTitle;
    private String mVideoUrl;
    /**
     * Created by StartVideoAsync.onPostExecute and cancelled and cleared in releasePlayer, so each
     * player build gets at most one timer.
     */
    private Timer mTimer;
    private Snackbar mSnackbar;
    private int displayWidth;
    private int displayHeight;
    /**
     * An AsyncTask runs only once, so releasePlayer nulls this and the next initializePlayer makes
     * a fresh one.
     */
    private StartVideoAsync mStartVideoAsync;
    private AnalyticsManager analyticsManager;
    /**
     * Set only once playback really starts (a resume button, or checkSavedPosition auto-playing);
     * STATE_READY uses it so the save timer never starts while the resume buttons wait for a
     * choice.
     */
    private boolean startSaveData = false;
    private String subjectName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeDataBindingAndViewModel();
        analyticsManager = new AnalyticsManager(FirebaseAnalytics.getInstance(VideoActivity.this));
        getBinding().setMHandler(getViewModel());
        getBinding().setIsSE(isSe || isOx);
        componentListener = new ComponentListener();
        playerView = getBinding().videoView;
        getExtras();

        // The CC button shows or hides the subtitle view, and is hidden under the same size > 1
        // condition that decides whether initializePlayer builds a subtitle track.
        ImageButton exoPlayerCC = playerView.findViewById(R.id.exo_cc);

        if (subs != null && 1 < subs.size()) {
            exoPlayerCC.setOnClickListener(v -> {
                View subtitleView = playerView.getSubtitleView();
                subtitleView.setVisibility(subtitleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            });
        } else {
            exoPlayerCC.setVisibility(View.GONE);
        }

        // Only when resuming does the intent position go to the view model; checkSavedPosition
        // later reads it to decide whether to offer the resume buttons.
        if (mVideoPosition > 0 && isResumeVideo) {
            getViewModel().setPositionVideo(mVideoPosition);
        }
        resizePlaceholder();
        turnUpVolume();
    }


    @Override
    protected void initializeDataBindingAndViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_exoplayer);
        mHandler = ViewModelProviders.of(this).get(VideoActivityViewModel.class);
    }

    @Override
    protected ActivityExoplayerBinding getBinding() {
        return (ActivityExoplayerBinding) mBinding;
    }

    @Override
    protected VideoActivityViewModel getViewModel() {
        return (VideoActivityViewModel) mHandler;
    }

    @Override
    public void onBackPressed() {
        // The caller gets the subject name back whichever branch below runs.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(SUBJECT_NAME_KEY, subjectName);
        setResult(Activity.RESULT_OK, returnIntent);

        // Reads what SaveTimeVideo last stored for this subject; -1 after a reset or end of
        // playback, so neither value passes the > 0 check.
        final int videoPosition = PreferencesManager.getInstance().getInt("resume_video_position_" + mSubjectId);
        final int videoId = PreferencesManager.getInstance().getInt("resume_video_id_" + mSubjectId);
        // With a stored position and a connection, the activity stays open until the server
        // replies: onResumeVideoSuccess clears the stored values and finishes; otherwise it
        // finishes at once.
        if (videoPosition > 0 && videoId > 0 && Util.isNetworkAvailable(this)) {
            savePosition(videoId, videoPosition);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onInternetLoss() {
        // Shows the placeholder and keeps playWhenReady true, so playback carries on when data
        // flows again.
        toggleBufferLoading(false);
        showPlaceholder();
        setPlayWhenReady(true);
        // Below 24, onInternetReconnected rebuilds the player released here.
        if (com.google.android.exoplayer2.util.Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }

    }

    @Override
    public void onInternetReconnected() {
        // Rebuilds the player that a lost connection released below API 24, or one never built;
        // a player that exists is kept.
        if (player == null) {
            initVideo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Made once and reused; it is registered in every onStart and unregistered in every
        // onStop, keeping the two calls paired.
        if (mInternetReceiver == null) {
            mInternetReceiver = new NetworkChangeReceiver();
        }
        // From API 24 the player lives from onStart to onStop; below 24 from onResume to onPause.
        if (com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.N) {
            initVideo();
        }
        registerReceiver(mInternetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onStop() {
        super.onStop();
        if (com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
        if (mInternetReceiver != null) {
            unregisterReceiver(mInternetReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (com.google.android.exoplayer2.util.Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from the background counts as a new screen view.
        analyticsManager.logScreen(this, "s_video_player");
        // Immersive flags are applied again on every resume.
        hideSystemUi();
        // Below API 24 the player lives from onResume to onPause.
        if (com.google.android.exoplayer2.util.Util.SDK_INT < Build.VERSION_CODES.N && player == null) {
            initVideo();
        }
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void onSendBatchActionsSuccess() {
        super.onSendBatchActionsSuccess();
    }

    @Override
    public void onSendBatchActionsError(Throwable error) {
        super.onSendBatchActionsError(error);
    }

    @Override
    public void onResumeVideoSuccess() {
        // Server callback for the savePosition request started in onBackPressed.
        resetVideoResumeDataInMemory();
        Log.i(TAG, "Successfully");
    }

    /**
     * Missing int extras default to -1, so a missing subject id turns resume saving off
     * (isSaveVideoResume needs > 0); subjectName becomes null if its extra is absent, replacing
     * the "" default.
     */
    private void getExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            isResumeVideo = intent.getBooleanExtra("is_resume_video", false);
            mSubjectId = intent.getIntExtra("subjectID", -1);
            mVideoId = intent.getIntExtra("VideoId", -1);
            mVideoPosition = intent.getIntExtra("positionVideo", -1);
            mVideoTitle = intent.getStringExtra("titleVideo");
            mVideoUrl = intent.getStringExtra("videoUrl");
            subs = (ArrayList<Subtitle>) intent.getSerializableExtra(SUBS_KEY);
            subjectName = intent.getStringExtra(SUBJECT_NAME_KEY);
        }
    }

    private void initVideo() {
        // A finishing activity builds nothing; a blank URL shows the error dialog through
        // OnErrorVideo instead of building a player.
        if (!isFinishing()) {
            if (mVideoUrl == null || mVideoUrl.trim().isEmpty()) {
                new OnErrorVideo().execute();
            } else {
                initializePlayer();
            }
        }
    }

    private void initializePlayer() {
        trackSelector = new DefaultTrackSelector();
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, new DefaultLoadControl());
        player.addListener(componentListener);
        playerView.setPlayer(player);

        // Reapplies the state saved by releasePlayer (false on the first build);
        // checkSavedPosition below sets it again for the chosen case.
        setPlayWhenReady(playWhenReady);

        // Seeks before prepare; passing resetPosition false to prepare keeps this seek, so a
        // rebuild continues from playbackPosition in milliseconds.
        player.seekTo(currentWindow, playbackPosition);

        Uri uri = Uri.parse(mVideoUrl);
        if (subs != null && 1 < subs.size()) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");
            MediaSource mediaSource = buildMediaSource(uri);

            // The second list entry is loaded as English SubRip with the default selection flag,
            // so the text renderer selects it without user action.
            Uri subtitlesUri = Uri.parse(subs.get(1).getFile());
            Format subtitleFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP,
                    null, Format.NO_VALUE, C.SELECTION_FLAG_DEFAULT, "en", null, 0L);
            MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitlesUri, subtitleFormat, C.TIME_UNSET);

            // Plays the video and subtitle sources side by side as tracks of one timeline.
            MergingMediaSource mergeSource = new MergingMediaSource(mediaSource, subtitleSource);
            player.prepare(mergeSource, false, false);
        } else {
            MediaSource mediaSource = buildMediaSource(uri);
            player.prepare(mediaSource, false, false);
        }

        // Created here but executed only later, by startSaveRequest on a ready state.
        if (isSaveVideoResume() && mStartVideoAsync == null) {
            mStartVideoAsync = new StartVideoAsync();
        }
        showMediaController();
        checkSavedPosition();
    }

    /**
     * The view model position is in seconds, so 95 becomes a seek to 95000 ms before playback is
     * enabled.
     */
    public void onResumeVideoClicked() {
        toggleResumeButtons(false);
        player.seekTo(getViewModel().getPositionVideo() * 1000);
        startSaveData = true;
        setPlayWhenReady(true);
        toggleBufferLoading(true);
    }

    /**
     * No seek is made, so playback starts from where initializePlayer positioned the player.
     */
    public void onStartVideoClicked() {
        toggleResumeButtons(false);
        startSaveData = true;
        setPlayWhenReady(true);
        toggleBufferLoading(true);
    }

    /**
     * Extractor sources read a single progressive media file from the URL.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");
        return new ExtractorMediaSource.Factory(mediaDataSourceFactory ).createMediaSource(uri);
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        // No player while none was built (a lost connection before it, a blank URL).
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    private void startSaveRequest() {
        // The PENDING check keeps later ready states from calling execute a second time, which an
        // AsyncTask refuses with an IllegalStateException.
        if (mStartVideoAsync != null && mStartVideoAsync.getStatus() == AsyncTask.Status.PENDING) {
            mStartVideoAsync.execute();
        }
    }

    /**
     * The snackbar stays until acted on; without a connection the retry shows a toast and builds a
     * new snackbar, so the retry stays available.
     */
    private void showRetryOption() {
        mSnackbar = Snackbar.make(getBinding().rlVideoContainer, "Unable to connect", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", v -> {
                    if (Util.isNetworkAvailable(this)) {
                        setPlayWhenReady(true);
                    } else {
                        Toast.makeText(this, getString(R.string.text_no_connection), Toast.LENGTH_LONG).show();
                        showRetryOption();
                    }
                })
                .setActionTextColor(Color.WHITE);
        mSnackbar.show();
    }

    private void hideMediaController() {
        ActivityExoplayerBinding binding = getBinding();
        if (binding != null) {
            binding.videoView.hideController();
            // setControllerVisibilityListener holds one listener, so this replaces any earlier one
            // and hides the controller again whenever it appears.
            binding.videoView.setControllerVisibilityListener(visibility -> {
                if (visibility == View.VISIBLE) {
                    binding.videoView.hideController();
                }
            });

        }
    }

    private void showMediaController() {
        ActivityExoplayerBinding binding = getBinding();
        if (binding != null && binding.videoView != null) {
            binding.videoView.showController();
            // Replaces any earlier listener and calls showController again whenever the controller
            // reports itself visible.
            binding.videoView.setControllerVisibilityListener(visibility -> {
                if (visibility == View.VISIBLE) {
                    binding.videoView.showController();
                }
            });
        }
    }

    /**
     * With a positive subject id, a stored position and the resume flag, playback pauses and the
     * resume buttons wait for a choice; with a subject but no resume, playback starts and saving
     * is enabled; with no subject it just plays.
     */
    private void checkSavedPosition() {
        if (isSaveVideoResume()) {

            if (getViewModel().getPositionVideo() > 0 && isResumeVideo) {
                toggleResumeButtons(true);
                setPlayWhenReady(false);
            } else {
                startSaveData = true;
                setPlayWhenReady(true);
                toggleBufferLoading(true);
            }
        } else {
            setPlayWhenReady(true);
            toggleBufferLoading(true);
        }
    }

    private void resizePlaceholder() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        displayHeight = size.y;
        getBinding().imgvPlaceholder.requestLayout();
        getBinding().videoView.requestLayout();

        // Fits a 1.78:1 frame to the screen. For 2340x1080 the ratio is about 2.17, so the width
        // becomes (int)(1080*1.78) = 1922; for 1080x2340 the height becomes (int)(1080/1.78) =
        // 606.
        if ((double) displayWidth / displayHeight > 1.78) {
            getBinding().imgvPlaceholder.getLayoutParams().width = (int) (displayHeight * 1.78);
            getBinding().videoView.getLayoutParams().width = (int) (displayHeight * 1.78);
        } else {
            getBinding().imgvPlaceholder.getLayoutParams().height = (int) (displayWidth / 1.78);
            getBinding().videoView.getLayoutParams().height = (int) (displayWidth / 1.78);
        }
    }

    private void turnUpVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Only a muted music stream is raised, to half its maximum (for example 15 gives 7), with
        // flags 0 so no volume UI is shown.
        if (Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
                    0);
        }
    }

    private void savePosition(int videoId, int positionVideo) {
        // Stops playback and shows the loading state while the server request runs;
        // onResumeVideoSuccess finishes the activity when it returns.
        player.stop();
        toggleBufferLoading(true);
        showPlaceholder();
        VideosRequestServices.getInstance().setResumeVideo(videoId, positionVideo, mSubjectId, VideoActivity.this.getApplicationContext(), VideoActivity.this);
    }

    private void hideSystemUi() {
        // Sticky immersive full screen: the status and navigation bars stay hidden, and a swipe
        // reveals them only for a moment.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        playerView.setSystemUiVisibility (uiOptions);
    }

    private void releasePlayer() {
        if (player != null) {
            // Position and play state are kept so the next initializePlayer restores them.
            playbackPosition = player.getCurrentPosition();
            playWhenReady = player.getPlayWhenReady();
            player.removeListener(componentListener);
            player.addListener(null);
            player.release();
            player = null;
        }

        // Cancelling the task stops onPostExecute from starting a timer, and cancelling the timer
        // stops further scheduled SaveTimeVideo runs, so saving stops with the player.
        if (mStartVideoAsync != null) {
            mStartVideoAsync.cancel(true);
            mStartVideoAsync = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void resetVideoResumeDataInMemory() {
        // -1 marks that nothing is stored, which the > 0 checks in onBackPressed treat as no
        // resume data.
        PreferencesManager.getInstance().putInt("resume_video_id_" + mSubjectId, -1);
        PreferencesManager.getInstance().putInt("resume_video_position_" + mSubjectId, -1);
        finish();
    }

    private void toggleResumeButtons(boolean visible) {
        ActivityExoplayerBinding binding = getBinding();
        if (binding != null) {
            binding.rlControlButtons.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void toggleBufferLoading(boolean visible) {
        ActivityExoplayerBinding binding = getBinding();
        if (binding != null) {
            binding.pbBufferLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showPlaceholder() {
        ActivityExoplayerBinding binding = getBinding();
        if (binding != null) {
            binding.placeholder.animate().alpha(1.0f).setDuration(300);
        }
    }

    private void hidePlaceholder() {
        ActivityExoplayerBinding binding = getBinding();
        if (binding != null) {
            binding.placeholder.animate().alpha(0.0f).setDuration(300);
        }
    }

    private boolean isSaveVideoResume() {
        // Resume saving is tied to a positive subject id; the intent default of -1 disables it.
        return mSubjectId > 0;
    }

    /**
     * Runs on the Timer's own thread, once at start and then every 10 seconds.
     */
    public class SaveTimeVideo extends TimerTask {
        private int currentPosition;

        @Override
        public void run() {
            try {
                // The cast applies to the long before dividing, turning milliseconds into whole
                // seconds: 65432 ms gives 65.
                currentPosition = (int) player.getCurrentPosition() / 1000;
                // A position at or past the duration, or any position while mDuration is still 0,
                // is not stored.
                if (currentPosition < mDuration) {
                    PreferencesManager.getInstance().putInt("resume_video_id_" + mSubjectId, mVideoId);
                    PreferencesManager.getInstance().putInt("resume_video_position_" + mSubjectId, currentPosition);
                }

                // Tracking keeps fractional seconds, unlike the whole seconds stored for resume.
                float currentTime = player.getCurrentPosition() / 1000f;
                TrackingData videoTrackingData = new TrackingData(System.currentTimeMillis(), TrackingData.TrackingAction.PLAYING.toString(), new VideoTrackingInfo((long) mVideoId, currentTime, null));
                saveDataToDataBase(videoTrackingData);
            } catch (NullPointerException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    private class ComponentListener extends Player.DefaultEventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (player == null) initializePlayer();

            String stateString;

            switch (playbackState) {
                case Player.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case Player.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case Player.STATE_READY:
                    // Each ready state records PLAY or PAUSE from playWhenReady, so toggling pause
                    // while ready adds one record per toggle.
                    TrackingData.TrackingAction trackingAction = playWhenReady ? TrackingData.TrackingAction.PLAY : TrackingData.TrackingAction.PAUSE;
                    TrackingData videoTrackingData = new TrackingData(System.currentTimeMillis(), trackingAction.toString(), new VideoTrackingInfo((long) mVideoId, player.getCurrentPosition() / 1000f, null));
                    saveDataToDataBase(videoTrackingData);
                    stateString = "ExoPlayer.STATE_READY     -";
                    // The first ready state after saving is enabled starts the save timer; later
                    // ones fail the PENDING check.
                    if (startSaveData)
                        startSaveRequest();
                    toggleBufferLoading(false);
                    hidePlaceholder();
                    break;
                case Player.STATE_ENDED:
                    TrackingData trackingData = new TrackingData(System.currentTimeMillis(), TrackingData.TrackingAction.COMPLETED.toString(), new VideoTrackingInfo((long) mVideoId, player.getCurrentPosition() / 1000f, null));
                    saveDataToDataBase(trackingData);
                    // At the end, server and local resume data for the subject are cleared, so the
                    // next opening starts from the beginning.
                    if (isSaveVideoResume()) {
                        VideosRequestServices.getInstance().removeResumeVideo(mVideoId, getApplicationContext());
                        PreferencesManager.getInstance().putInt("resume_video_id_" + mSubjectId, -1);
                        PreferencesManager.getInstance().putInt("resume_video_position_" + mSubjectId, -1);
                    }
                    // The cached actions are read for sending before the cache is deleted.
                    TrackingRequestServices.sendActions(VideoActivity.this, getCachedVideoActions());
                    deleteCachedVideoActions();
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    finish();

                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            // getDuration is in milliseconds, so 600000 is stored as 600 seconds.
            if (playWhenReady) {
                mDuration = player.getDuration() / 1000L;
            }
            Log.d(TAG, "changed state to " + stateString + " playWhenReady: " + playWhenReady);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            super.onPlayerError(error);
            // The timer is cancelled here only when both the task and the timer exist and the task
            // is not already cancelled; the error is always shown in a snackbar.
            if (mStartVideoAsync != null && !mStartVideoAsync.isCancelled()) {
                if (mTimer != null) {
                    mStartVideoAsync.cancel(true);
                    mTimer.cancel();
                }
            }
            Snackbar.make(getBinding().rlVideoContainer, getString(R.string.msg_err_unexpected), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Does no background work; executing it only defers timer creation to onPostExecute on the
     * main thread.
     */
    private class StartVideoAsync extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        /**
         * Runs on the main thread, and not at all once releasePlayer has cancelled the task, so no
         * timer outlives the player. Fires at once and then every 10000 ms on the Timer's own thread.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            mTimer = new Timer();
            mTimer.schedule(new SaveTimeVideo(), 0, 10000);
        }
    }

    /**
     * Shows a non-cancelable error dialog on the main thread; its OK button dismisses it and
     * finishes the activity.
     */
    private class OnErrorVideo extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.msg_err_failed));
            builder.setMessage(getString(R.string.msg_err_loading_video));
            builder.setNegativeButton(getString(R.string.text_ok), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finish();
            });
            AlertDialog dialog = builder.create();
            // The window feature is requested after create and before show, so the dialog window
            // carries no separate title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
