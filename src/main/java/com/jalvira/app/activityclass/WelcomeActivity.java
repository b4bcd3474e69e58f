package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.listeners.AppDetailsCallback;
import app.network.ApiClient;
import app.network.ServerConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The welcome screen: sends a first start to the language choice, applies the chosen language,
 * checks the app version, then loads the app details and moves on to the
 * dashboard (or to sign-in when the session is over).
 */
public class WelcomeActivity extends AppCompatActivity {
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        progressBar = findViewById(R.id.progressBar);
        // Until IsLanguageSet is true, every start goes to the language screen and this one
        // finishes, so no version check or detail load runs.
        if (!AppPrefs.prefs(this).getBoolean("IsLanguageSet", false)) {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
            return;
        }
        // The stored language is applied before the version check starts.
        LanguageActivity.setAppLocale(this, AppPrefs.getString(this, "SelectedLanguage"));
        Request request = new Request.Builder().url(ServerConfig.getApiUrl() + "app_version.php").build();
        // The version check uses plain OkHttp against app_version.php under the base URL, not the
        // Retrofit API. ApiCallback type 1 takes the reply.
        new OkHttpClient().newCall(request).enqueue(new ApiCallback(this, 1));
    }

    /**
     * Static, with the activity passed in. It shows progress, then loads the details with the
     * saved token.
     */
    public static void getAppDetails(WelcomeActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getApi().getAppDetails(AppPrefs.getToken(activity)).enqueue(new AppDetailsCallback(activity, activity));
    }
}
