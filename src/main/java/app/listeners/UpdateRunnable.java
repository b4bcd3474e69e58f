package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.WelcomeActivity;

/**
 * The welcome screen's version check result: the installed version is the latest, so the app
 * details load; otherwise the update dialog opens the update link. A forced update cannot be
 * skipped.
 */
public final class UpdateRunnable implements Runnable {
    public final ApiCallback owner;
    public final String latestVersion, updateUrl;
    public final boolean forceUpdate;
    public final int kind;

    public UpdateRunnable(ApiCallback owner, String latestVersion, boolean forceUpdate, String updateUrl, int kind) {
        this.owner = owner;
        this.latestVersion = latestVersion;
        this.forceUpdate = forceUpdate;
        this.updateUrl = updateUrl;
        this.kind = kind;
    }

    @Override
    public void run() {
        WelcomeActivity activity = (WelcomeActivity) owner.target;
        String installed = null;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (latestVersion.equals(installed)) {
            WelcomeActivity.getAppDetails(activity);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, latestVersion))
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    if (forceUpdate) {
                        activity.finish();
                    }
                });
        if (!forceUpdate) {
            builder.setNegativeButton(R.string.update_later, (dialog, which) -> WelcomeActivity.getAppDetails(activity));
        }
        builder.show();
    }
}
