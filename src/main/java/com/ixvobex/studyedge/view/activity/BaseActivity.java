/*
 * Shared base for the app's activities. Subclasses call super.onCreate first, which sets isSe and
 * isOx from string resources. They then fill mBinding and mHandler in
 * initializeDataBindingAndViewModel and narrow getBinding and getViewModel by casting. Tracking
 * actions are cached as one JSON list in PreferencesManager: each save reads the list, appends to
 * it and writes it back, deleting drops the whole list, and the send callbacks here only log.
 */
package com.ixvobex.studyedge.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.model.TrackingData;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: binding and view model, the app flavour (SE/OX), and the player's
 * tracking actions, kept as JSON in the preferences until they are sent.
 */
public abstract class BaseActivity extends AppCompatActivity implements VideosRequestServices.SendVideoBatchActions {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * One preference key holds the whole JSON array, so every cached action lives under it.
     */
    private static final String KEY_CACHED_VIDEO_ACTIONS = "key_cached_video_actions";

    protected ViewDataBinding mBinding;
    protected BaseActivityViewModel mHandler;
    protected boolean isSe;
    protected boolean isOx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The codes are compared ignoring case; when neither flag is set, the app code is some
        // other one.
        isSe = getString(R.string.app_code).equalsIgnoreCase(getString(R.string.app_code_se));
        isOx = getString(R.string.app_code).equalsIgnoreCase(getString(R.string.app_code_ox));
    }

    protected abstract void initializeDataBindingAndViewModel();

    /**
     * Whether this is the SE app, whose screens take the SE routes.
     */
    public boolean isSe() {
        return isSe;
    }

    protected ViewDataBinding getBinding() {
        return mBinding;
    }

    protected BaseActivityViewModel getViewModel() {
        return mHandler;
    }

    public abstract Fragment getFragment();

    @Override
    public void onSendBatchActionsSuccess() {
        Log.i(TAG, "Tracking actions sent");
    }

    @Override
    public void onSendBatchActionsError(Throwable error) {
        Crashlytics.logException(error);
    }

    /**
     * Synchronized with the other cache methods of this activity, so the read, append and write of
     * one call do not interleave with another call; getCachedVideoActions re-enters the same lock.
     */
    protected synchronized void saveDataToDataBase(TrackingData trackingData) {
        List<TrackingData> actions = getCachedVideoActions();
        actions.add(trackingData);
        PreferencesManager.getInstance().putString(KEY_CACHED_VIDEO_ACTIONS, new Gson().toJson(actions));
    }

    protected synchronized List<TrackingData> getCachedVideoActions() {
        String json = PreferencesManager.getInstance().getString(KEY_CACHED_VIDEO_ACTIONS);
        List<TrackingData> actions = new Gson().fromJson(json, new TypeToken<List<TrackingData>>() {
        }.getType());
        // When Gson yields null, a new ArrayList is returned so that callers can add to it.
        return actions == null ? new ArrayList<>() : actions;
    }

    protected synchronized void deleteCachedVideoActions() {
        PreferencesManager.getInstance().remove(KEY_CACHED_VIDEO_ACTIONS);
    }

    protected ProgressDialog createProgressDialog(String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // The dialog is not cancelable, so whoever shows it must also dismiss it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @BindingAdapter("srcCompat")
    public static void setSrc(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
