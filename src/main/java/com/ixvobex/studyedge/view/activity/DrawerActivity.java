package com.ixvobex.studyedge.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixvobex.studyedge.databinding.ActivityDrawerBinding;
import com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel;

/**
 * The main screen with the navigation drawer (activity_drawer, in the variant of the screen's
 * size), its toolbar as action bar.
 */
public class DrawerActivity extends AppCompatActivity {

    private ActivityDrawerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDrawerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.setMHandler(ViewModelProviders.of(this).get(DrawerActivityViewModel.class));
        setSupportActionBar(mBinding.toolbar);
    }

    /**
     * Binding adapter for a row's text weight: "bold" makes it bold, any other style normal.
     */
    public static void setTypeface(TextView view, String style) {
        view.setTypeface(null, "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
