package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * UI-thread step of the dashboard's update check: when the server's version differs from the
 * installed one it offers the update; a forced update cannot be dismissed.
 */
public final class UpdateDialogTask implements Runnable {
    public final DashboardConfigCallback callback;
    public final String latestVersion;
    public final boolean forceUpdate;
    public final String updateUrl;
    public final int kind;

    public UpdateDialogTask(DashboardConfigCallback callback, String latestVersion, boolean forceUpdate, String updateUrl, int kind) {
        this.callback = callback;
        this.latestVersion = latestVersion;
        this.forceUpdate = forceUpdate;
        this.updateUrl = updateUrl;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.app.Activity activity = callback.activity;
        String installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (latestVersion.equals(installed) || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + latestVersion + " is available.")
                .setCancelable(!forceUpdate)
                .setPositiveButton("Update", (d, w) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))));
        if (!forceUpdate) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }
}
