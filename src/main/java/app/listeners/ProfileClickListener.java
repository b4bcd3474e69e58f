/*
 * Handles clicks on the profile screen, with mode choosing the action: 0 closes the screen, 1
 * opens help and support, and any other mode asks the user to confirm logout.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.jalvira.app.activityclass.GeboProfileActivity;
import com.jalvira.app.activityclass.HelpSupportActivity;

public final class ProfileClickListener implements View.OnClickListener {

    public final int mode;
    public final GeboProfileActivity activity;

    public ProfileClickListener(final GeboProfileActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final GeboProfileActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, HelpSupportActivity.class));
                break;
            default:
                // Only "Yes" runs DialogYesListener. "No" has a null listener, so that button just
                // dismisses the dialog.
                new AlertDialog.Builder(activity).setTitle("Logout").setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes",
                        new DialogYesListener(activity))
                        .setNegativeButton("No", null).show();
        }
    }
}
