/*
 * Opens WonHistoryActivity from the history dashboard, passing 500 for kind 0 and 600 for any
 * other kind as an int extra under the key from R.string.history_type_key.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.HistoryDashboardActivity;
import com.jalvira.app.activityclass.WonHistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    // Picks the history type passed to WonHistoryActivity (500 or 600)
    public final int kind;
    public final HistoryDashboardActivity activity;

    public HistoryClickListener(HistoryDashboardActivity historyDashboardActivity, int i) {
        kind = i;
        activity = historyDashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryDashboardActivity historyDashboardActivity = activity;
        switch (kind) {
            case 0:
                // The extra's key comes from a string resource looked up on each click, not from a
                // constant.
                historyDashboardActivity.startActivity(new Intent(historyDashboardActivity, WonHistoryActivity.class).putExtra(historyDashboardActivity.getString(R.string.history_type_key), 500));
                return;
            // Any kind besides 0, negatives included, falls to the 600 branch.
            default:
                historyDashboardActivity.startActivity(new Intent(historyDashboardActivity, WonHistoryActivity.class).putExtra(historyDashboardActivity.getString(R.string.history_type_key), 600));
                return;
        }
    }
}
