/*
 * Handles the Retrofit response for the Desawar game list on DashboardActivity. When the status is
 * success, it saves the minimum and maximum offer amounts to preferences. It then gives the game
 * list to GeboResponseTask with selector 12 on the UI thread.
 */
package app.listeners;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.responseclass.DataDesawarList;

import java.util.List;

import app.dispatch.GeboResponseTask;

public final class DesawarListCallback implements retrofit2.Callback {

    public final com.jalvira.app.activityclass.DashboardActivity activity;

    public DesawarListCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        if (response.isSuccessful() && response.body() != null) {
            final DataDesawarList body = (DataDesawarList) response.body();
            String status = body.getStatus();

            // The body must be non-null here. The status is matched ignoring case, and any other
            // status does nothing.
            if (status.equalsIgnoreCase("success")) {
                body.getData().getGali_disawar_chart();
                // Both amounts are saved as strings under their own keys, for later reads from
                // AppPrefs.
                AppPrefs.putString(activity, "minoffersumAmount", body.getData().getMinoffersumAmount());
                AppPrefs.putString(activity, "maxoffersumAmount", body.getData().getMaxoffersumAmount());
                List<DataDesawarList.Data.GaliDesawarGame> galiDesawarGames = body.getData().getGaliDesawarGame();

                // The list is passed as it is, so a null list reaches GeboResponseTask unchanged.
                activity.runOnUiThread(new GeboResponseTask(12,this,galiDesawarGames));

            }
        }
    }

    /**
     * A failure is ignored, and the dashboard keeps whatever it showed before.
     */
    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
    }
}
