/*
 * Runs the same sign-in handling as the auth screen, but for the OTP screen. When the response
 * succeeds and its status is "success", it saves the token and the signed-in flag, keeps the
 * progress view up, and chains an app-info request through OtpAppInfoCallback. Other outcomes hide
 * the progress view and show a toast. Unlike OtpVerifyCallback, it stores no phone number and
 * re-enables no button.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.OTPActivity;
import com.jalvira.app.responseclass.DataLogIN;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpVerifyCallback2 implements Callback {
    public final OTPActivity activity;

    public OtpVerifyCallback2(OTPActivity oTPActivity) {
        this.activity = oTPActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        OTPActivity oTPActivity = this.activity;
        oTPActivity.progressView.setVisibility(View.GONE);
        Toast.makeText(oTPActivity, "API Failure", 0).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful() && response.body() != null) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            if ("success".equalsIgnoreCase(dataLogIN.getStatus())) {
                // Saved before the chained call, so the session persists even if the app-info
                // request fails.
                AppPrefs.saveToken(this.activity, dataLogIN.getData().getToken());
                AppPrefs.setSignedIn(this.activity, true);
                // The progress view stays visible until OtpAppInfoCallback hides it.
                this.activity.progressView.setVisibility(View.VISIBLE);
                ApiClient.getApi().getAppInfo("").enqueue(new OtpAppInfoCallback(this.activity));
                return;
            }
            this.activity.progressView.setVisibility(View.GONE);
            // For a status other than "success", the toast shows the server's message.
            Toast.makeText(this.activity, dataLogIN.getMessage(), 0).show();
            return;
        }
        this.activity.progressView.setVisibility(View.GONE);
        Toast.makeText(this.activity, "Server error", 0).show();
    }
}
