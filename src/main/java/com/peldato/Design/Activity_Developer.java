package com.peldato.Design;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.BuildConfig;
import com.peldato.R;

/**
 * About screen opened from the home screen's Developer button. It shows the app name and its
 * version.
 */
public class Activity_Developer extends AppCompatActivity {
    TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        versionView = findViewById(R.id.tv_developer_version);
        versionView.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
