package com.jalvira.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.HowToPlayClickListener;
import app.listeners.UrlFetchTask;

/** How to play: the video, the deposit guide and the withdraw guide, as links from the server. */
public class HowtoplayActivity extends AppCompatActivity {
    public String videoUrl = "", guideUrl = "", faqUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
        findViewById(R.id.videoButton).setOnClickListener(new HowToPlayClickListener(this, 0));
        findViewById(R.id.guideButton).setOnClickListener(new HowToPlayClickListener(this, 1));
        findViewById(R.id.faqButton).setOnClickListener(new HowToPlayClickListener(this, 2));
        new UrlFetchTask(this).execute(new Void[0]);
    }

    public void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, R.string.link_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
