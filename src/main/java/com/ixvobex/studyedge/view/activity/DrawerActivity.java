package com.ixvobex.studyedge.view.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen with the navigation drawer.
 */
public class DrawerActivity extends AppCompatActivity {

    /**
     * Binding adapter for a row's text weight: "bold" makes it bold, any other style normal.
     */
    public static void setTypeface(TextView view, String style) {
        view.setTypeface(null, "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
