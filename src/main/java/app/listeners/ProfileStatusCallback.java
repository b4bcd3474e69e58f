/*
 * Applies the profile-status reply to the Gebo screen. Non-2xx replies, null bodies and
 * non-success statuses change nothing. Code 505 clears the session and shows ₹0 and the name Demo.
 * Success stores the username and points in AppPrefs, then refreshes the name and balance. A
 * failed call still calls updateBalance, so the balance view is refreshed either way.
 */
package app.listeners;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.responseclass.DataProfileStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileStatusCallback implements Callback<DataProfileStatus> {

    public final GeboActivity geboActivity;

    public ProfileStatusCallback(GeboActivity geboActivity) {
        this.geboActivity = geboActivity;
    }

    @Override
    public void onResponse(Call<DataProfileStatus> call, Response<DataProfileStatus> response) {
        if (!response.isSuccessful()) {
            return;
        }

        DataProfileStatus body = response.body();
        if (body == null) {
            return;
        }

        if (body.getCode().equalsIgnoreCase("505")) {
            AppPrefs.clearSession(geboActivity);
            geboActivity.balanceText.setText("₹0");
            geboActivity.nameText.setText("Demo");
            return;
        }

        if (!body.getStatus().equalsIgnoreCase("success")) {
            return;
        }

        String apiUsername = body.getData().getUsername();
        String apiAvailablePoints = body.getData().getAvailablePoints();

        String usernameToDisplay;
        // A null or empty username is displayed as Demo but not saved, so any userName already
        // stored stays.
        if (apiUsername != null && !apiUsername.isEmpty()) {
            AppPrefs.putString(geboActivity, "userName", apiUsername);
            usernameToDisplay = apiUsername;
        } else {
            usernameToDisplay = "Demo";
        }

        // Missing points are stored as "0": null or "" becomes "0", while a value such as "150" is
        // stored unchanged.
        String pointsToStore = (apiAvailablePoints == null || apiAvailablePoints.isEmpty())
                ? "0"
                : apiAvailablePoints;

        AppPrefs.saveCoins(geboActivity, pointsToStore);

        geboActivity.nameText.setText(usernameToDisplay);

        geboActivity.updateBalance();
    }

    @Override
    public void onFailure(Call<DataProfileStatus> call, Throwable t) {
        geboActivity.updateBalance();
    }

}
