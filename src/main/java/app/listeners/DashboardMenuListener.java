/*
 * Serves two roles for the dashboard. As a toolbar menu handler, its behaviour depends on the menu
 * type given at construction. As the pull-to-refresh handler, it reloads user status, header, game
 * lists, app details and profile when the device is online. Both roles act on public members of
 * the activity.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Toast;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.NotificationActivity;
import com.jalvira.app.shareprefclass.YourService;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Menu-item and pull-to-refresh handler for DashboardActivity.
 */
public final class DashboardMenuListener implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    /**
     * Type 1 uses the item-id switch; every other value takes the default branch.
     */
    public final int menuType;
    public final DashboardActivity activity;

    public DashboardMenuListener(DashboardActivity activity, int menuType) {
        this.menuType = menuType;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DashboardActivity ctx = activity;
        switch (menuType) {

            // The default branch returns true for every item, even ids it does not match, so each
            // click counts as handled.
            default: {
                int id = item.getItemId();

                if (id == R.id.menu_notification) {
                    ctx.startActivity(new Intent(ctx, NotificationActivity.class));
                } else if (id == R.id.menu_history) {
                    ctx.viewPager.setCurrentItem(2, true);
                }
                return true;
            }

            case 1: {
                int id = item.getItemId();
                // Only the three listed ids are consumed here; any other id returns false, so the
                // click stays unhandled.
                switch (id) {

                    case R.id.menu_action:
                        ctx.startActivity(new Intent(ctx, NotificationActivity.class));
                        return true;

                    // Winning and history both lead to page 2.
                    case R.id.menu_winning:
                    case R.id.menu_history:
                        ctx.viewPager.setCurrentItem(2, true);
                        return true;

                    default:
                        return false;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        DashboardActivity ctx = activity;
        // Online, the spinner stays on until the fetch callbacks stop it; offline, it stops at
        // once after the toast.
        if (YourService.isNetworkConnected(ctx)) {
            ctx.checkUserStatusMethod();
            ctx.refreshHeader();
            ctx.fetchGameList(ctx);
            ctx.fetchStarlineList(ctx);
            ctx.fetchAppDetails(ctx);
            SharedPreferences pref = com.jalvira.app.shareprefclass.AppPrefs.prefs(ctx);
            String signInToken = pref.getString("SignInToken", null);
            ctx.fetchUserProfile(ctx, signInToken);
        } else {
            Toast.makeText(ctx, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            ctx.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
