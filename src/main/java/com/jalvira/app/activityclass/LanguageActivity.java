/*
 * Offers a choice between English and Hindi, and provides a static helper that switches the app
 * locale. Each button gets an ActionClickListener of kind 4 with this activity and its language
 * code.
 */
package com.jalvira.app.activityclass;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;
import com.jalvira.appm.appm.adapterclass.ActionClickListener;

import java.util.Locale;

/** The language choice; a tap saves it and moves on (ActionClickListener 4). */
public class LanguageActivity extends AppCompatActivity {
    public String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        findViewById(R.id.btnEnglish).setOnClickListener(new ActionClickListener(4, this, "en"));
        findViewById(R.id.btnHindi).setOnClickListener(new ActionClickListener(4, this, "hi"));
    }

    /**
     * Sets the JVM default locale and the activity's resource configuration to the given code; for
     * example, "hi" gives new Locale("hi"). Text already set on views does not change by itself,
     * because only resources looked up after this call use the new language.
     */
    public static void setAppLocale(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = activity.getResources().getConfiguration();
        config.setLocale(locale);
        // updateConfiguration writes the changed configuration back to the Resources, together
        // with the current display metrics.
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }
}
