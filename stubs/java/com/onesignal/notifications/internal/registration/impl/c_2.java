// Stand-in for an R8-merged OneSignal dialog-button lambda; kind 1 is the app's logout "Yes" (clear the session, go to sign-in).
package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import com.jalvira.app.activityclass.AuthActivity;

public class c_2 implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int kind;

    public c_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        com.bumptech.glide.e_2.x(activity);
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
