/*
 * Handles the server reply for the starline game list. On an HTTP success it first handles the
 * "505" session code. On status "success" it then copies the chart, rates and games into
 * StarlineSection's static fields, writes up to four rate labels and rebuilds the list through
 * confRecycler. The dashboard's refresh spinner stops in every outcome, and an unsuccessful reply
 * or a failure shows an error toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.responseclass.DataStarlineGameList;

import app.ui.StarlineSection;

import retrofit2.Call;
import retrofit2.Callback;

public final class GameListCallback2 implements Callback<DataStarlineGameList> {

    /**
     * dash supplies the view fields and starts and finishes screens; caller is the context for
     * preferences, toasts and confRecycler. Both may be the same instance.
     */
    public final DashboardActivity dash;
    public final DashboardActivity caller;

    public GameListCallback2(DashboardActivity dash, DashboardActivity caller) {
        this.dash = dash;
        this.caller = caller;
    }

    @Override
    public final void onResponse(Call<DataStarlineGameList> call,
                           retrofit2.Response<DataStarlineGameList> response) {
        // isSuccessful means an HTTP 2xx status; only then is the body read.
        if (response.isSuccessful()) {
            DataStarlineGameList responseData = response.body();

            // For code "505", compared ignoring case, this calls AppPrefs.clearSession, shows the server's message
            // and starts AuthActivity.
            if (responseData.getCode().equalsIgnoreCase("505")) {
                com.jalvira.app.shareprefclass.AppPrefs.clearSession(caller);
                Toast.makeText(caller, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                dash.startActivity(new Intent(caller, AuthActivity.class));
                dash.finish();
            }

            if (responseData.getStatus().equalsIgnoreCase("success")) {
                DataStarlineGameList.Data data = responseData.getData();

                // Static fields keep the data after this callback ends, shared with every reader
                // of StarlineSection.
                StarlineSection.starlineChart = data.getStarlineChart();
                StarlineSection.starlineRates = data.getStarlineRates();

                // Each label reads "cost-earning", so a cost of 10 and an earning of 95 give
                // "10-95". Only indices 0..3 update labels, and a label that is null is skipped.
                for (int i = 0; i < StarlineSection.starlineRates.size(); i++) {
                    String rate = StarlineSection.starlineRates.get(i).getCost_amount()
                            + "-" + StarlineSection.starlineRates.get(i).getEarning_amount();

                    if (i == 0 && StarlineSection.firstRateText != null) {
                        StarlineSection.firstRateText.setText(rate);
                    }
                    if (i == 1 && StarlineSection.secondRateText != null) {
                        StarlineSection.secondRateText.setText(rate);
                    }
                    if (i == 2 && StarlineSection.thirdRateText != null) {
                        StarlineSection.thirdRateText.setText(rate);
                    }
                    if (i == 3 && StarlineSection.fourthRateText != null) {
                        StarlineSection.fourthRateText.setText(rate);
                    }
                }

                StarlineSection.starlineGames = data.getStarlineGame();
                // Runs after the games are stored, so the rebuilt list uses the new data.
                StarlineSection.confRecycler(caller);
            }

            if (dash.tabLayout != null) {
                dash.tabLayout.getSelectedTabPosition();
            }

        } else {
            Toast.makeText(caller, dash.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
        }

        // Runs for both successful and unsuccessful HTTP replies.
        dash.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onFailure(Call<DataStarlineGameList> call, Throwable t) {
        // Retrofit calls onFailure for network errors and for unexpected errors such as a body
        // that fails to convert.
        dash.swipeRefreshLayout.setRefreshing(false);
        System.out.println("game list Error " + t);

        Toast.makeText(caller, dash.getString(R.string.internet_error),
                Toast.LENGTH_SHORT).show();
    }
}
