package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvira.app.activityclass.AuthActivity;

/**
 * "Yes" of the logout dialogs (dashboard, Gebo profile): ends the session and opens sign-in on a
 * fresh task.
 */
public final class DialogYesListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogYesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The session is cleared before sign-in opens, so sign-in starts with no token.
        com.jalvira.app.shareprefclass.AppPrefs.clearSession(activity);
        Intent intent = new Intent(activity, AuthActivity.class);
        // A fresh task drops every screen of the old session from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
