/*
 * Shows the saved coin balance and two cards that open either side of the app, through
 * DelayedNavigationClickListener kinds 0 and 1. onCreate fills the balance from preferences at
 * once, then asks the API for the profile status with the saved token. ProfileStatusCallback2
 * receives this activity to handle the reply.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.DelayedNavigationClickListener;
import app.listeners.ProfileStatusCallback2;
import app.network.ApiClient;

/** The entry chooser: the main app or the Gebo side, with the user's name and balance. */
public class MainActivity extends AppCompatActivity {
    public TextView balanceText, usernameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        balanceText = findViewById(R.id.balanceText);
        usernameText = findViewById(R.id.usernameText);
        findViewById(R.id.mainAppCard).setOnClickListener(new DelayedNavigationClickListener(this, 0));
        findViewById(R.id.geboCard).setOnClickListener(new DelayedNavigationClickListener(this, 1));
        // The stored balance is shown before the network call, so the screen has a value while the
        // profile status is being fetched.
        refreshData();
        ApiClient.getApi().getProfileStatus(AppPrefs.getToken(this)).enqueue(new ProfileStatusCallback2(this));
    }

    public void refreshData() {
        // Reads customercoins as a string with "0" as the default, so the text reads "₹ 0" until a
        // balance has been saved.
        balanceText.setText("₹ " + AppPrefs.prefs(this).getString("customercoins", "0"));
    }

    /**
     * Shrinks the view to 95% over 100 ms, then the end action grows it back to full size over
     * another 100 ms, a 200 ms press effect in all.
     */
    public static void animateClick(View view) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }
}
