/*
 * Handles the reply to a resend-OTP request and writes straight to AuthActivity's public views and
 * timer field. Both the reply and the failure paths hide the progress view first. A success status
 * restarts the countdown; any other reply or a network failure enables the resend button again.
 * Each path ends with a toast.
 */
package otpresend;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.responseclass.DataMain;

import app.listeners.ActivityCountdownTimer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The resend-OTP reply on AuthActivity: a sent code starts the 30 s cooldown again; otherwise
 * resend is offered again at once.
 */
public final class OtpResendCallback implements Callback<DataMain> {
    public final AuthActivity activity;

    public OtpResendCallback(AuthActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        activity.progressView.setVisibility(View.GONE);
        DataMain body = response.body();
        if (response.isSuccessful() && body != null && "success".equalsIgnoreCase(body.getStatus())) {
            // The old timer is cancelled first so two countdowns never run at once.
            if (activity.resendTimer != null) activity.resendTimer.cancel();
            activity.resendTimer = new ActivityCountdownTimer(activity).start();
        } else {
            activity.resendButton.setEnabled(true);
        }
        // The server's message is shown on success and on refusal alike; only a missing body falls
        // back to a fixed text.
        Toast.makeText(activity, body != null ? body.getMessage() : "Server error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        activity.progressView.setVisibility(View.GONE);
        activity.resendButton.setEnabled(true);
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
