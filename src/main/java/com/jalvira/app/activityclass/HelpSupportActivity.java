package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.dispatch.GeboResponseTask;
import app.listeners.HelpSupportClickListener;
import app.listeners.HelpSupportInfoTask;

/** Help and support: WhatsApp and Telegram, enabled once the server has sent them. */
public class HelpSupportActivity extends AppCompatActivity {
    public String whatsappNumber = "", telegramLink = "";
    public View whatsappButton, telegramButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        whatsappButton = findViewById(R.id.whatsappButton);
        telegramButton = findViewById(R.id.telegramButton);
        whatsappButton.setOnClickListener(new HelpSupportClickListener(this, 0));
        telegramButton.setOnClickListener(new HelpSupportClickListener(this, 1));
        new Thread(new HelpSupportInfoTask(this, 0)).start();
    }

    /** Called from the loader's worker thread; the toast is shown on the UI thread. */
    public void showMessage(String message) {
        runOnUiThread(new GeboResponseTask(15, this, message));
    }
}
