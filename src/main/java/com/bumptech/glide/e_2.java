package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences ("appName"): the session token, the sign-in flag and the values that screens
 * keep between runs.
 */
public abstract class e_2 {

    public static SharedPreferences r(Context context) {
        return context.getSharedPreferences("appName", 0);
    }

    public static void F(Context context, String key, String value) {
        r(context).edit().putString(key, value).apply();
    }

    public static void E(Context context, String key, String value) {
        F(context, key, value);
    }

    public static void y(Context context, String key, String value) {
        F(context, key, value);
    }

    public static void H(Context context, String key, boolean value) {
        r(context).edit().putBoolean(key, value).apply();
    }

    public static String k(Context context, String key) {
        return r(context).getString(key, null);
    }

    /** Saves the sign-in token. */
    public static void J(Context context, String token) {
        F(context, "SignInToken", token);
    }

    /** The sign-in token. */
    public static String j(Context context) {
        return k(context, "SignInToken");
    }

    public static void I(Context context, boolean signedIn) {
        H(context, "signinSuccess", signedIn);
    }

    /** Saves the user's available points. */
    public static void K(Context context, String points) {
        F(context, "customercoins", points);
    }

    /** Ends the session: the token and the sign-in flag go. */
    public static void x(Context context) {
        r(context).edit().remove("SignInToken").remove("signinSuccess").apply();
    }
}
