// Stand-in for OneSignal's PermissionsActivity (OneSignal is served by no registry here).
package com.onesignal.core.activities;

import android.app.Activity;

public class PermissionsActivity extends Activity {
    /** The delayed permission-result handler: the results go nowhere here, the activity closes. */
    public static void handlePermissionResult(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        activity.finish();
    }
}
