/*
 * Handles the app-info reply that follows a password sign-in. On a successful reply it copies the
 * marquee text, contact numbers and three banner images into AppPrefs. Success, failure and a
 * network error all end in the same place: the progress bar is hidden and the dashboard replaces
 * the whole task.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.SignInActivity;
import com.jalvira.app.responseclass.DataApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app-info reply after a password sign-in: stores the marquee, contacts and banners on
 * success; either way it opens the dashboard as the only screen.
 */
public final class AppInfoCallback implements Callback<DataApp> {
    public final SignInActivity activity;

    public AppInfoCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataApp> call, Response<DataApp> response) {
        DataApp dataApp = response.body();
        // The status is compared case-insensitively, so "SUCCESS" also counts. Any other reply
        // stores nothing, and values saved earlier stay as they were.
        if (response.isSuccessful() && dataApp != null && "success".equalsIgnoreCase(dataApp.getStatus())) {
            AppPrefs.putString(activity, "marTxt", dataApp.getData().getBanner_marquee());
            // The mobile and WhatsApp numbers are stored with a "+91" prefix. The Telegram link
            // goes under phoneNumber2 as it is.
            AppPrefs.putString(activity, "phoneNumber1", "+91" + dataApp.getData().getContact_details().getMobile_no_1());
            AppPrefs.putString(activity, "phoneNumber2", dataApp.getData().getContact_details().getTelegram_channel_link());
            AppPrefs.putString(activity, "whtappNumber", "+91" + dataApp.getData().getContact_details().getWhatsapp_no());
            AppPrefs.putString(activity, "posterImages1", dataApp.getData().getBanner_image().getBanner_img_1());
            AppPrefs.putString(activity, "posterImages2", dataApp.getData().getBanner_image().getBanner_img_2());
            AppPrefs.putString(activity, "posterImages3", dataApp.getData().getBanner_image().getBanner_img_3());
        }
        // The dashboard opens whatever the reply was, so a failed info call never blocks a user
        // who has already signed in.
        openDashboard();
    }

    @Override
    public void onFailure(Call<DataApp> call, Throwable t) {
        openDashboard();
    }

    private void openDashboard() {
        activity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(activity, DashboardActivity.class);
        // CLEAR_TASK together with NEW_TASK drops sign-in and every screen below it, so Back from
        // the dashboard leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
