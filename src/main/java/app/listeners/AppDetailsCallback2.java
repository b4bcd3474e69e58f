/*
 * Handles the app-details response on the registration screen. A response code of "505" clears the
 * saved session and opens AuthActivity. A success status saves the banner, contact and poster
 * values to shared preferences, and any other outcome shows a toast. The progress view is hidden
 * on every response and failure path.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.RegistrationActivity;
import com.jalvira.app.responseclass.DataApp;

public final class AppDetailsCallback2 implements retrofit2.Callback {
    /**
     * Both fields hold a RegistrationActivity. activity is used for views, string resources and
     * navigation, and context is used for preferences and toasts.
     */
    public final RegistrationActivity activity;
    public final RegistrationActivity context;

    public AppDetailsCallback2(RegistrationActivity activity, RegistrationActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        if (response.isSuccessful()) {
            DataApp dataApp = (DataApp) response.body();
            // The "505" check has no return, so the status check below still runs after the
            // session is cleared and finish() is called.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                com.jalvira.app.shareprefclass.AppPrefs.clearSession(context);
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, AuthActivity.class));
                activity.finish();
            }
            // The status is compared, ignoring case, with the R.string.success resource, not with
            // a literal.
            if (dataApp.getStatus().equalsIgnoreCase(activity.getString(R.string.success)) ) {
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "marTxt", dataApp.getData().getBanner_marquee());
                // "+91" is put in front of the mobile and WhatsApp numbers. The Telegram channel
                // link is saved under the key "phoneNumber2".
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                com.jalvira.app.shareprefclass.AppPrefs.putString(context, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            } else {
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // An unsuccessful HTTP response shows the connection-error string, and its body is
            // never read.
            Toast.makeText(context, activity.getString(R.string.connectionError), Toast.LENGTH_SHORT).show();
        }
        // Runs after every response branch, including the "505" one.
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        // A transport failure also hides the progress view, then logs the throwable to standard
        // output and shows the no-internet message.
        activity.progressView.setVisibility(View.GONE);
        System.out.println("getAppDetails error " + t);
        Toast.makeText(context, activity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }
}
