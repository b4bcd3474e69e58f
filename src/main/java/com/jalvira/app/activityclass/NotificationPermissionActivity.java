/*
 * Asks for permission to post notifications, or treats the request as granted on older Android
 * versions. The launcher is registered when the activity is constructed and passes the user's
 * answer to ItemClickListener kind 0. Allow launches the request on API 33 and up, or calls
 * onPermissionGranted below that. Skip just closes the screen.
 */
package com.jalvira.app.activityclass;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.transport.ItemClickListener;

/**
 * Asks for the notification permission (Android 13+); the answer goes to ItemClickListener.
 */
public class NotificationPermissionActivity extends AppCompatActivity {
    /**
     * registerForActivityResult must run before the activity starts, and a field initialiser
     * guarantees that.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ItemClickListener(this, 0));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_permission);
        findViewById(R.id.allowButton).setOnClickListener(v -> {
            // POST_NOTIFICATIONS became a runtime permission in API 33, so below that there is
            // nothing to request.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                onPermissionGranted();
            }
        });
        findViewById(R.id.skipButton).setOnClickListener(v -> finish());
    }

    /**
     * Shows a confirmation toast and closes, so a grant ends the screen just as a skip does.
     */
    public void onPermissionGranted() {
        Toast.makeText(this, R.string.notifications_enabled, Toast.LENGTH_SHORT).show();
        finish();
    }
}
