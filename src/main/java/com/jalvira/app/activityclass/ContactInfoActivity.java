package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.ContactClickListener;
import app.listeners.ContactRulesLoader;

/** Contact info: the rules and rates text from the server, WhatsApp and Telegram. */
public class ContactInfoActivity extends AppCompatActivity {
    public String whatsappNumber, telegramLink;
    public TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        infoText = findViewById(R.id.infoText);
        whatsappNumber = getPref("whtappNumber", "");
        findViewById(R.id.whatsappButton).setOnClickListener(new ContactClickListener(this, 0));
        findViewById(R.id.telegramButton).setOnClickListener(new ContactClickListener(this, 1));
        new Thread(new ContactRulesLoader(this, 0)).start();
    }

    public String getPref(String key, String fallback) {
        return AppPrefs.prefs(this).getString(key, fallback);
    }
}
