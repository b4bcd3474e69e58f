/*
 * Builds server URLs from the "SERVER_URL" preference, using a default when it is unset or empty.
 * The API URL is that base followed by "api/".
 */
package app.network;

import android.content.Context;

import com.jalvira.app.shareprefclass.AppPrefs;

public abstract class ServerConfig {
    /**
     * Must be assigned before any getter runs, because it supplies the preferences.
     */
    public static Context context;

    public static String getApiUrl() {
        return getServerUrl() + "api/";
    }

    /** The site the in-app web page shows. */
    public static String webUrl() {
        return getServerUrl();
    }

    public static String getServerUrl() {
        String string = AppPrefs.prefs(context).getString("SERVER_URL", null);
        if (string == null || string.isEmpty()) {
            string = "https://server.example/";
        }
        // A stored base without a trailing slash gets one, so "api/" is always joined after a
        // separator.
        return !string.endsWith("/") ? string.concat("/") : string;
    }
}
