package com.dorlelor.dorlelor;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The instrument's camera: plays its video stream and shows the mode ("fullcheck" or "compare")
 * and the location it was opened with.
 */
public class VideoPalyerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_palyer);
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.type)).setText(type);
        if (getIntent().hasExtra("location")) {
            // The extras are spelled "longtitude" and "lattitude" by every caller.
            String location = getIntent().getStringExtra("location") + " ("
                    + getIntent().getDoubleExtra("lattitude", 0) + ", "
                    + getIntent().getDoubleExtra("longtitude", 0) + ")";
            ((TextView) findViewById(R.id.location)).setText(location);
        }
        VideoView video = findViewById(R.id.video);
        video.setVideoURI(Uri.parse(getString(R.string.video_url)));
        video.start();
    }
}
