/*
 * Decides where the app opens. With no network it goes straight to the saved videos. Otherwise it
 * waits for the view model's session and, when a subject is stored, for that subject's folder;
 * only then does it start DrawerActivity and finish itself. isSe is set by BaseActivity.onCreate
 * and picks which folder request runs, so super.onCreate must run first.
 */
package com.ixvobex.studyedge.screen.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.util.Util;
import com.ixvobex.studyedge.view.activity.BaseActivity;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.view.activity.SavedVideosActivity;

/**
 * The launcher screen. It shows activity_splash while its view model loads the session and then
 * the chosen subject's folder, and goes on into the app once both arrived; without them the view
 * model logs out or shows its dialogs. Offline it opens the saved videos instead.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before the network check, so the offline path also has its layout in
        // place before it leaves.
        initializeDataBindingAndViewModel();
        if (!Util.isNetworkAvailable(this)) {
            startActivity(new Intent(this, SavedVideosActivity.class));
            // finish() keeps back from returning here, and the return skips the session request.
            finish();
            return;
        }
        getViewModel().getSession(this, this, true).observe(this, session -> {
            // A null session stops the flow here; nothing in this class moves on.
            if (session != null) {
                loadFolder();
            }
        });
    }

    /**
     * Loads the chosen subject's folder (the SE app's file tree, else the folder's videos); once
     * it arrives the app goes on into the main screen. With no subject chosen yet it goes on at once.
     */
    private void loadFolder() {
        // A stored id of 0 counts as no subject, the same test DrawerActivity makes on its first
        // start.
        if (getViewModel().getSubjectId() == 0) {
            openMainScreen();
        } else if (isSe) {
            // The loaded folder itself is not used; its arrival is only the signal to move on.
            getViewModel().getVideosDataSe(this).observe(this, folder -> openMainScreen());
        } else {
            getViewModel().getVideos(this).observe(this, folder -> openMainScreen());
        }
    }

    private void openMainScreen() {
        startActivity(new Intent(this, DrawerActivity.class));
        finish();
    }

    @Override
    protected void initializeDataBindingAndViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        mHandler = ViewModelProviders.of(this).get(SplashActivityViewModel.class);
    }

    @Override
    protected SplashActivityViewModel getViewModel() {
        return (SplashActivityViewModel) mHandler;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }
}
