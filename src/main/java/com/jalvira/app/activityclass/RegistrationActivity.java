/*
 * Shows the registration screen, loads the app details at once, and fetches a WhatsApp number when
 * asked. onCreate shows the progress view and enqueues getAppDetails with the saved token for
 * AppDetailsCallback2. The WhatsApp button shows progress and starts WhatsappNumberTask kind 0 on
 * a background thread. openWhatsApp opens a WhatsApp chat for a given number.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.AppDetailsCallback2;
import app.listeners.WhatsappNumberTask;
import app.network.ApiClient;

/** The registration screen: loads the app details and offers the WhatsApp contact. */
public class RegistrationActivity extends AppCompatActivity {
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.whatsappButton).setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            new Thread(new WhatsappNumberTask(this, 0)).start();
        });
        // Progress is shown before the call, so the screen signals loading until the callback
        // responds.
        progressView.setVisibility(View.VISIBLE);
        ApiClient.getApi().getAppDetails(AppPrefs.getToken(this)).enqueue(new AppDetailsCallback2(this, this));
    }

    public void openWhatsApp(String number) {
        // ACTION_VIEW lets the system pick a handler for the link, either the WhatsApp app or a
        // browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number)));
    }
}
