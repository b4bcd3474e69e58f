/*
 * Handles the app-info reply that OtpVerifyCallback requests after a successful sign-in on the
 * auth screen. When the response succeeds and its status is "success", it copies the marquee text,
 * the contact numbers, the Telegram link and three banner image URLs into AppPrefs. In every
 * outcome, failure included, it hides the progress view and replaces the task with the dashboard.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthAppInfoCallback implements Callback {
    public final AuthActivity activity;

    public AuthAppInfoCallback(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A failed app-info fetch does not block sign-in; the user still reaches the dashboard,
        // and earlier stored values stay as they were.
        AuthActivity authActivity = this.activity;
        authActivity.progressView.setVisibility(View.GONE);
        Intent intent = new Intent(authActivity, DashboardActivity.class);
        // new task, clearing the back stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authActivity.startActivity(intent);
        authActivity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Values are stored only when the HTTP status is 2xx and a body was parsed; otherwise
        // storing is skipped but navigation still happens.
        if (response.raw().isSuccessful() && response.body() != null) {
            DataApp dataApp = (DataApp) response.body();
            // A "success" reply must carry data, contact_details and banner_image, because each
            // getter result is used directly.
            if ("success".equalsIgnoreCase(dataApp.getStatus())) {
                AppPrefs.putString(this.activity, "marTxt", dataApp.getData().getBanner_marquee());
                // "+91" is joined to the raw value by string concatenation, so a null number would
                // be stored as the text "+91null".
                AppPrefs.putString(this.activity, "phoneNumber1", ("+91" + dataApp.getData().getContact_details().getMobile_no_1()));
                AppPrefs.putString(this.activity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(this.activity, "whtappNumber", ("+91" + dataApp.getData().getContact_details().getWhatsapp_no()));
                AppPrefs.putString(this.activity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.putString(this.activity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.putString(this.activity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            }
        }
        // This runs after both the storing and the skipped paths, so a non-success status or an
        // HTTP error still navigates.
        AuthActivity authActivity = this.activity;
        authActivity.progressView.setVisibility(View.GONE);
        Intent intent = new Intent(authActivity, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authActivity.startActivity(intent);
        // Finishing removes the auth screen, so Back from the dashboard cannot return to it.
        authActivity.finish();
    }
}
