package com.ixvobex.studyedge.view.activity.studyedge;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen that logout opens. Placeholder until the login screen is written.
 */
public class LoginActivity extends AppCompatActivity {
}
