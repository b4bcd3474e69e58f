/*
 * Handles the server's reply to a coin transfer from TCoinActivity. It hides the progress bar
 * first, then shows the server's message. A code of "505" ends the session and opens sign-in. A
 * "success" status saves the new balance and empties both input fields. Network failures and
 * unreadable replies show a generic message and change nothing.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.TCoinActivity;
import com.jalvira.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to a coin transfer (kind 15, TCoinActivity): shows the server's message; on success it
 * keeps the new balance and clears the receiver, which hides the send step again.
 */
public final class ResponseCallback implements Callback<DataMain> {
    public final Context context;
    public final TCoinActivity activity;
    public final int kind;
    public final boolean flag;

    public ResponseCallback(Context context, TCoinActivity activity, int kind, boolean flag) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        // The progress bar is hidden before any branch, so the screen never stays busy.
        activity.progressBar.setVisibility(View.GONE);
        DataMain body = response.body();
        // An HTTP error or an empty body leaves the balance and the inputs untouched.
        if (!response.isSuccessful() || body == null) {
            Toast.makeText(context, activity.getString(R.string.msg_wrong_response), Toast.LENGTH_SHORT).show();
            return;
        }
        // The server's message is shown before the code is checked, so even a session-ending reply
        // displays its text.
        Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
        // The code is compared as a string and checked before the status, so a "505" reply is
        // never treated as a success.
        if ("505".equals(body.getCode())) {
            AppPrefs.clearSession(context);
            // The intent carries no task flags. finish removes only this screen.
            activity.startActivity(new Intent(context, AuthActivity.class));
            activity.finish();
        } else if ("success".equalsIgnoreCase(body.getStatus())) {
            // The balance the server returns after the transfer replaces the stored coin count.
            AppPrefs.saveCoins(context, body.getAvailablePoints());
            activity.coinsInput.setText("");
            activity.receiverInput.setText("");
        }
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        // A network failure shows the server message string, and the inputs stay as typed.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(context, activity.getString(R.string.msg_server_response), Toast.LENGTH_SHORT).show();
    }
}
