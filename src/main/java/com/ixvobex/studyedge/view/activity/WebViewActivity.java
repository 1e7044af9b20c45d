/*
 * A single web page screen: it sets activity_web_view and loads the URL from the "key_url" extra
 * into the web_view WebView.
 */
package com.ixvobex.studyedge.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixvobex.studyedge.R;

/**
 * Shows the web page whose address comes in the extra "key_url" (the terms of use, for example).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeDataBindingAndViewModel();
        WebView webView = findViewById(R.id.web_view);
        // The WebView is found by id rather than through mBinding.
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @Override
    protected void initializeDataBindingAndViewModel() {
        // Only the layout is set; no view model is created, so mHandler stays null in this
        // activity.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
    }

    @Override
    public Fragment getFragment() {
        return null;
    }
}
