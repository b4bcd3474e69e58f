/*
 * Shows the user's referral code, name, commission and total earnings, all read from the launching
 * Intent. The code, share text, commission, download link and app name are stored in public fields
 * before any button listener is attached. The copy, share and status buttons carry
 * ReferralClickListener kinds 0, 1 and 2 with this activity.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.ReferralClickListener;

/** The referral screen: the user's code, commission and earnings, copy and share. */
public class ReferralActivity extends AppCompatActivity {
    public String referralCode, customShareMessage, appName, downloadLink, commissionPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        Intent intent = getIntent();
        referralCode = intent.getStringExtra("referral_code");
        customShareMessage = intent.getStringExtra("share_text");
        commissionPercent = intent.getStringExtra("commission_percent");
        downloadLink = intent.getStringExtra("share_link");
        // The app name comes from resources rather than the Intent, so it is present even when
        // extras are missing.
        appName = getString(R.string.app_name);
        ((TextView) findViewById(R.id.referralCodeText)).setText(referralCode);
        ((TextView) findViewById(R.id.usernameText)).setText(intent.getStringExtra("username"));
        ((TextView) findViewById(R.id.commissionText)).setText(getString(R.string.referral_commission, commissionPercent));
        ((TextView) findViewById(R.id.totalEarnedText)).setText(getString(R.string.referral_earned, intent.getStringExtra("total_earned")));
        findViewById(R.id.copyButton).setOnClickListener(new ReferralClickListener(this, 0));
        findViewById(R.id.shareButton).setOnClickListener(new ReferralClickListener(this, 1));
        findViewById(R.id.statusButton).setOnClickListener(new ReferralClickListener(this, 2));
    }
}
