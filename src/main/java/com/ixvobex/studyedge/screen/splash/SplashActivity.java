package com.ixvobex.studyedge.screen.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.view.activity.BaseActivity;
import com.ixvobex.studyedge.view.activity.DrawerActivity;

/**
 * The launcher screen. It shows activity_splash while its view model loads the session, and goes
 * on into the app once one arrives; without one the view model logs out or shows its dialogs.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeDataBindingAndViewModel();
        getViewModel().getSession(this, this, true).observe(this, session -> {
            if (session != null) {
                startActivity(new Intent(this, DrawerActivity.class));
                finish();
            }
        });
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
