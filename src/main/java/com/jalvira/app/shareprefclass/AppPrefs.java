package com.jalvira.app.shareprefclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences ("appName"): the session token, the sign-in flag and the values that screens
 * keep between runs.
 */
public abstract class AppPrefs {

    /**
     * Mode 0 is MODE_PRIVATE. Every helper below reads and writes this one file, so a key set
     * through any of them is seen by all.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appName", 0);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk later, so a read right after already
        // sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Null when the key was never set or has been removed.
        return prefs(context).getString(key, null);
    }

    /** Saves the sign-in token. */
    public static void saveToken(Context context, String token) {
        putString(context, "SignInToken", token);
    }

    /** The sign-in token. */
    public static String getToken(Context context) {
        return getString(context, "SignInToken");
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        putBoolean(context, "signinSuccess", signedIn);
    }

    /** Saves the user's available points. */
    public static void saveCoins(Context context, String points) {
        // The points are kept as the text given, not parsed as a number.
        putString(context, "customercoins", points);
    }

    /** Ends the session: the token and the sign-in flag go. */
    public static void clearSession(Context context) {
        // Only these two keys are removed; every other key stays.
        prefs(context).edit().remove("SignInToken").remove("signinSuccess").apply();
    }
}
