// Stand-in for OneSignal's NotificationOpenedActivityHMS (OneSignal is served by no registry here).
package com.onesignal;

import android.app.Activity;

public class NotificationOpenedActivityHMS extends Activity {
}
