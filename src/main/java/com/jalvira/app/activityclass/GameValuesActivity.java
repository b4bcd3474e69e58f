package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import java.util.Arrays;
import java.util.List;

import app.listeners.GameRateListCallback;
import app.network.ApiClient;

/**
 * Game rates: jodi, andar and bahar, each as cost-earning.
 */
public class GameValuesActivity extends AppCompatActivity {
    public View progressBar;
    public List<TextView> valueViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_values);
        progressBar = findViewById(R.id.progressBar);
        valueViews = Arrays.asList(findViewById(R.id.jodiRateText), findViewById(R.id.andarRateText), findViewById(R.id.baharRateText));
        ApiClient.getApi().galiDesawarRates(AppPrefs.getToken(this)).enqueue(new GameRateListCallback(this, this));
    }
}
