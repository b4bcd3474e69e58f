/*
 * Handles the reply to the app-details request made from the welcome screen. A reply with code 505
 * clears the stored session and opens sign-in. A success status copies the marquee text, contact
 * details and three banner image URLs into AppPrefs, then opens the dashboard. Any other status
 * only shows the server message. The progress bar is hidden on the success, other-status,
 * HTTP-error and failure paths; the 505 path returns before that line and finishes the screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.WelcomeActivity;
import com.jalvira.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppDetailsCallback implements Callback<DataApp> {
    /**
     * Both fields are WelcomeActivity instances: context is passed to AppPrefs, toasts and
     * intents, while welcomeActivity supplies string resources, starts the next screen and owns
     * the progress bar.
     */
    public final WelcomeActivity welcomeActivity, context;

    public AppDetailsCallback(WelcomeActivity welcomeActivity, WelcomeActivity context) {
        this.welcomeActivity = welcomeActivity;
        this.context = context;
    }

    @Override
    public void onResponse(Call<DataApp> call, Response<DataApp> response) {
        if (response.isSuccessful()) {
            DataApp dataApp = response.body();
            // Code "505" starts sign-in and finishes this screen; the status is not read after it.
            if (dataApp.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(context);
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
                welcomeActivity.startActivity(new Intent(context, AuthActivity.class));
                welcomeActivity.finish();
                return;
            }
            // The status is compared case-insensitively with the success string resource, so any
            // casing of that text matches.
            if (dataApp.getStatus().equalsIgnoreCase(welcomeActivity.getString(R.string.success))) {
                AppPrefs.putString(context, "marTxt", dataApp.getData().getBanner_marquee());
                // The mobile and WhatsApp numbers are stored with a "+91" prefix, so a mobile
                // value of 9000000000 is saved as +919000000000; the Telegram channel link goes
                // under phoneNumber2 unchanged.
                AppPrefs.putString(context, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
                AppPrefs.putString(context, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(context, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
                AppPrefs.putString(context, "reachusEmail", dataApp.getData().getContact_details().getEmail_1());
                AppPrefs.putString(context, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.putString(context, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.putString(context, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
                // The dashboard is opened only after all eight preference values are written, and
                // the welcome screen is finished so back navigation does not return to it.
                welcomeActivity.startActivity(new Intent(context, DashboardActivity.class));
                welcomeActivity.finish();
            } else {
                Toast.makeText(context, dataApp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx HTTP reply shows a generic error without reading the body.
            Toast.makeText(context, welcomeActivity.getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();

        }
        welcomeActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataApp> call, Throwable t) {
        welcomeActivity.progressBar.setVisibility(View.GONE);
        // Network or conversion failures print the throwable and show the server-error text; no
        // navigation happens, so the user stays on the welcome screen.
        System.out.println("getAppDetails error " + t);
        Toast.makeText(context, welcomeActivity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
