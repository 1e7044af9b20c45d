/*
 * On process start, initializes PreferencesManager and the Universal Image Loader singleton. The
 * loader gets default options that cache images in memory and on disk, and those options are kept
 * for later display calls.
 */
package com.ixvobex.studyedge.application;

import android.app.Application;

import com.ixvobex.studyedge.manager.PreferencesManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the preferences and the image loader that the lists and the avatar
 * dialog use.
 */
public class App extends Application {

    /**
     * Set in onCreate, so it is null if read before the application has been created.
     */
    private static DisplayImageOptions displayImageOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesManager.init(this);
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // ImageLoader must be initialized before any display call, so it is done here at
        // application start.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(displayImageOptions)
                .build());
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        return displayImageOptions;
    }
}
