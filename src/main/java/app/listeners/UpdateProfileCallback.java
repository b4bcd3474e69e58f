/*
 * Handles the reply to a profile update sent from UserInfoActivity. Code 505 clears the session,
 * shows the message and opens sign-in. A success status hides the form, shows the success view and
 * disables the input and submit controls. Any other status shows the server message. The progress
 * bar is hidden on every response and on failure.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.UserInfoActivity;
import com.jalvira.app.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateProfileCallback implements Callback<DataLogIN> {
    public final UserInfoActivity userInfoActivity, context;
    public UpdateProfileCallback(UserInfoActivity userInfoActivity, UserInfoActivity context, String value){
        this.userInfoActivity = userInfoActivity;
        this.context = context;
    }

    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        if (response.isSuccessful()) {
            DataLogIN dataLogIN = response.body();
            // The body is read without a null check before the code comparison.
            if (dataLogIN.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(context);
                Toast.makeText(context, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
                userInfoActivity.startActivity(new Intent(context, AuthActivity.class));
                userInfoActivity.finish();
            }
            // The success check is a separate if statement, so it runs on every 2xx reply,
            // including one with code 505.
            if (dataLogIN.getStatus().equalsIgnoreCase(userInfoActivity.getString(R.string.success))) {
                userInfoActivity.formView.setVisibility(View.GONE);
                userInfoActivity.successView.setVisibility(View.VISIBLE);
                // Disabling the input and the submit button after success stops a second
                // submission from this screen.
                userInfoActivity.inputField.setEnabled(false);
                userInfoActivity.submitButton.setEnabled(false);
            }else {
                Toast.makeText(userInfoActivity, dataLogIN.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx reply shows a generic error without reading the body.
            Toast.makeText(userInfoActivity, userInfoActivity.getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();

        }
        // Hides the progress bar after every reply.
        userInfoActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        userInfoActivity.progressBar.setVisibility(View.GONE);
        // The throwable is printed to standard output before the server-error toast is shown.
        System.out.println("updateProfile error " + t);
        Toast.makeText(context, userInfoActivity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
