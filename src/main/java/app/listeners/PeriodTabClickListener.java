/*
 * Click handler for LeaderboardActivity tabs. Period 0 uses "daily", 1 uses "weekly", and any
 * other value uses "all". Each click first marks the tab with selectTab and then calls
 * loadLeaderboard with the same key, so both calls always receive one period string.
 */
package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.LeaderboardActivity;

public final class PeriodTabClickListener implements View.OnClickListener {
    public final int period;
    public final LeaderboardActivity activity;

    public PeriodTabClickListener(LeaderboardActivity leaderboardActivity, int i) {
        this.period = i;
        this.activity = leaderboardActivity;
    }

    @Override
    public final void onClick(View view) {
        LeaderboardActivity leaderboardActivity = this.activity;
        switch (this.period) {
            case 0:
                leaderboardActivity.selectTab("daily");
                leaderboardActivity.loadLeaderboard("daily");
                return;
            case 1:
                leaderboardActivity.selectTab("weekly");
                leaderboardActivity.loadLeaderboard("weekly");
                return;
            default:
                leaderboardActivity.selectTab("all");
                leaderboardActivity.loadLeaderboard("all");
                return;
        }
    }
}
