/*
 * Applies a profile-status reply to the main screen. Code "505" clears the stored session and
 * shows a zero balance and "Demo User". A "success" status saves the username, the coin count and
 * geboBalance, then asks the activity to refresh. A network failure shows a zero balance, while an
 * unsuccessful HTTP reply or any other code and status leaves the screen unchanged.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.MainActivity;
import com.jalvira.app.responseclass.DataProfileStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileStatusCallback2 implements Callback {
    public final MainActivity activity;

    public ProfileStatusCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Only the balance is reset on failure; the username text is left as it was.
        this.activity.balanceText.setText("₹ 0");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw().isSuccessful() && response.body() != null) {
            DataProfileStatus dataProfileStatus = (DataProfileStatus) response.body();
            // The code is checked first, so a "505" reply counts as signed out even if its status
            // says success; getCode must not return null.
            if (dataProfileStatus.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(this.activity);
                this.activity.balanceText.setText("₹ 0");
                this.activity.usernameText.setText("Demo User");
            } else if (dataProfileStatus.getStatus().equalsIgnoreCase("success")) {
                String displayName = "Demo User";
                String username = dataProfileStatus.getData().getUsername();
                // A null or empty username keeps "Demo User" on screen and leaves the stored
                // userName unchanged.
                if (username != null && !username.isEmpty()) {
                    AppPrefs.putString(this.activity, "userName", username);
                    displayName = username;
                }
                this.activity.usernameText.setText(displayName);
                String availablePoints = dataProfileStatus.getData().getAvailablePoints();
                String geboBalance = dataProfileStatus.getData().getGeboBalance();
                // Missing amounts are stored as "0" rather than null.
                if (geboBalance == null) {
                    geboBalance = "0";
                }
                if (availablePoints == null) {
                    availablePoints = "0";
                }
                AppPrefs.saveCoins(this.activity, availablePoints);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                SharedPreferences.Editor edit = AppPrefs.prefs(this.activity).edit();
                edit.putString("geboBalance", geboBalance);
                edit.apply();
                // Runs after both saves, so anything it reads from the preferences already holds
                // the new values.
                this.activity.refreshData();
            }
        }
    }
}
