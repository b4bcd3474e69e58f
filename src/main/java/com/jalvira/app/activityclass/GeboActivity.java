package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.BonusCallback;
import app.listeners.GeboClickListener;
import app.listeners.ProfileStatusCallback;
import app.network.ApiClient;

/**
 * Home of the Gebo side: name and balance, the daily bonus, and the buttons GeboClickListener serves.
 */
public class GeboActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    /** bonusClaimed: today's bonus is claimed; claimPending: a claim is in flight. */
    public boolean bonusClaimed, claimPending;
    public Button claimButton;
    public TextView bonusText, balanceText, nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo);
        drawerLayout = findViewById(R.id.drawer_layout);
        claimButton = findViewById(R.id.claim_button);
        bonusText = findViewById(R.id.bonus_text);
        balanceText = findViewById(R.id.balance_text);
        nameText = findViewById(R.id.name_text);
        // The index of each button is its GeboClickListener action; 11 is the referral request.
        int[] buttons = {R.id.help_button, R.id.profile_button, R.id.menu_button, R.id.add_fund_button,
                R.id.withdraw_button, R.id.info_button, R.id.drawer_profile, R.id.picture_game_button,
                R.id.claim_button, R.id.wallet_button, R.id.leaderboard_button, R.id.referral_button};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new GeboClickListener(this, i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBalance();
        String token = AppPrefs.getToken(this);
        ApiClient.getApi().getProfileStatus(token).enqueue(new ProfileStatusCallback(this));
        ApiClient.getApi().getBonusStatus(token).enqueue(new BonusCallback(this, 1));
    }

    /** Shows the stored balance. */
    public void updateBalance() {
        String points = AppPrefs.getString(this, "customercoins");
        balanceText.setText("₹" + (points == null ? "0" : points));
    }
}
