package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.WelcomeActivity;

/**
 * A version check's result on the UI thread. Kind 0 is the dashboard's check (owner a
 * DashboardConfigCallback), kind 1 the welcome screen's (owner an ApiCallback), which loads the app
 * details once the installed version is the latest or the update is skipped. Otherwise the update
 * dialog opens the update link; a forced update cannot be skipped.
 */
public final class UpdateRunnable implements Runnable {
    public final Object owner;
    public final String latestVersion, updateUrl;
    public final boolean forceUpdate;
    public final int kind;

    public UpdateRunnable(Object owner, String latestVersion, boolean forceUpdate, String updateUrl, int kind) {
        this.owner = owner;
        this.latestVersion = latestVersion;
        this.forceUpdate = forceUpdate;
        this.updateUrl = updateUrl;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The owner's type must match the kind, or this cast throws.
        Activity activity = kind == 0 ? ((DashboardConfigCallback) owner).activity : (WelcomeActivity) ((ApiCallback) owner).target;
        // Stays null if the package lookup fails. The comparison below then fails and the dialog
        // is offered.
        String installed = null;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only an exact string match counts as up to date. "1.2" and "1.2.0" differ.
        if (latestVersion.equals(installed)) {
            if (kind == 1) {
                WelcomeActivity.getAppDetails((WelcomeActivity) activity);
            }
            return;
        }
        // No dialog on a finishing activity, since its window may already be going away.
        if (activity.isFinishing()) {
            return;
        }
        // Not cancelable, so Back cannot skip it. A forced update has only the update button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, latestVersion))
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    if (forceUpdate) {
                        // After a forced update the screen closes instead of going on.
                        activity.finish();
                    }
                });
        if (!forceUpdate) {
            builder.setNegativeButton(R.string.update_later,
                    kind == 1 ? (dialog, which) -> WelcomeActivity.getAppDetails((WelcomeActivity) activity) : null);
        }
        builder.show();
    }
}
