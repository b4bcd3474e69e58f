/*
 * Receives the DataLogIN sign-in reply for the auth screen. When the response succeeds and its
 * status is "success", it stores the token, the signed-in flag and the entered mobile number,
 * keeps the progress view showing, and chains an app-info request that AuthAppInfoCallback
 * handles. Otherwise it hides the progress view and shows either the server's message or a generic
 * error as a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.responseclass.DataLogIN;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpVerifyCallback implements Callback<DataLogIN> {
    public final AuthActivity activity;

    public OtpVerifyCallback(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        AuthActivity authActivity = this.activity;
        authActivity.progressView.setVisibility(View.GONE);
        // The verify button is re-enabled on failure and on every response, so the user can try
        // again.
        authActivity.verifyButton.setEnabled(true);
        Toast.makeText(authActivity, "API Failure", 0).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        AuthActivity authActivity = this.activity;
        authActivity.verifyButton.setEnabled(true);
        if (response.raw().isSuccessful() && response.body() != null) {
            DataLogIN dataLogIN = (DataLogIN) response.body();
            if ("success".equalsIgnoreCase(dataLogIN.getStatus())) {
                // The token and flag are saved before the app-info call, so the session is kept
                // even when that call fails and the dashboard still opens.
                AppPrefs.saveToken(authActivity, dataLogIN.getData().getToken());
                AppPrefs.setSignedIn(authActivity, true);
                AppPrefs.putString(authActivity, "phoneNumber", authActivity.savedMobile);
                // The progress view stays visible until AuthAppInfoCallback hides it.
                authActivity.progressView.setVisibility(View.VISIBLE);
                ApiClient.getApi().getAppInfo("").enqueue(new AuthAppInfoCallback(authActivity));
                return;
            }
            authActivity.progressView.setVisibility(View.GONE);
            // For a status other than "success", the toast shows the message the server sent.
            Toast.makeText(authActivity, dataLogIN.getMessage(), 0).show();
            return;
        }
        authActivity.progressView.setVisibility(View.GONE);
        Toast.makeText(authActivity, "Server error", 0).show();
    }
}
