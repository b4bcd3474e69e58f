package com.jalvira.app.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.HistoryClickListener;

/**
 * Chooses which won history to show: Gali/Desawar or Starline.
 */
public class HistoryDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_dashboard);
        findViewById(R.id.firstButton).setOnClickListener(new HistoryClickListener(this, 0));
        findViewById(R.id.secondButton).setOnClickListener(new HistoryClickListener(this, 1));
    }
}
