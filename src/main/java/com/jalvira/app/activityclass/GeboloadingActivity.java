package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

/** A short loading screen before the Gebo side opens. */
public class GeboloadingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geboloading);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, GeboActivity.class));
            finish();
        }, 1500);
    }
}
