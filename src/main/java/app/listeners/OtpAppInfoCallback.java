/*
 * Handles the app-info reply for the OTP screen, which OtpVerifyCallback2 requests once it has
 * saved the token. When the response succeeds and its status is "success", it saves to AppPrefs
 * the marquee text, two numbers prefixed with "+91", the Telegram link and three banner URLs.
 * Whatever happens, failure included, it hides the progress view and opens the dashboard as a new
 * task.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.OTPActivity;
import com.jalvira.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpAppInfoCallback implements Callback {
    public final OTPActivity activity;

    public OtpAppInfoCallback(OTPActivity oTPActivity) {
        this.activity = oTPActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A failed app-info fetch does not block sign-in; the dashboard opens with whatever values
        // were stored before.
        OTPActivity oTPActivity = this.activity;
        oTPActivity.progressView.setVisibility(View.GONE);
        Intent intent = new Intent(oTPActivity, DashboardActivity.class);
        // new task, clearing the back stack
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        oTPActivity.startActivity(intent);
        oTPActivity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Nothing is stored unless the HTTP status is 2xx and a body was parsed.
        if (response.raw().isSuccessful() && response.body() != null) {
            DataApp dataApp = (DataApp) response.body();
            // A "success" reply must include data, contact_details and banner_image, because each
            // getter result is used without a null check.
            if ("success".equalsIgnoreCase(dataApp.getStatus())) {
                AppPrefs.putString(this.activity, "marTxt", dataApp.getData().getBanner_marquee());
                AppPrefs.putString(this.activity, "phoneNumber1", ("+91" + dataApp.getData().getContact_details().getMobile_no_1()));
                // The Telegram link is stored exactly as returned, while the numbers on either
                // side get "+91" in front.
                AppPrefs.putString(this.activity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
                AppPrefs.putString(this.activity, "whtappNumber", ("+91" + dataApp.getData().getContact_details().getWhatsapp_no()));
                AppPrefs.putString(this.activity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
                AppPrefs.putString(this.activity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
                AppPrefs.putString(this.activity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
            }
        }
        // This runs after every response, so a non-success status or an HTTP error still
        // navigates.
        OTPActivity oTPActivity = this.activity;
        oTPActivity.progressView.setVisibility(View.GONE);
        Intent intent = new Intent(oTPActivity, DashboardActivity.class);
        // Using CLEAR_TASK together with NEW_TASK removes the OTP screen and everything below it
        // from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        oTPActivity.startActivity(intent);
        oTPActivity.finish();
    }
}
