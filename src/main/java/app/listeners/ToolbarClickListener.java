package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.DashboardActivity;

/**
 * Switches the dashboard's ViewPager to the page chosen by the tab index.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    public final int tabIndex;

    public ToolbarClickListener(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        // Each tab opens its own page. Any other index does nothing.
        switch (tabIndex) {

            case 0: // page 0
                // viewPager is reached statically, so this listener holds no activity reference.
                com.jalvira.app.activityclass.DashboardActivity
                        .viewPager.setCurrentItem(0, true);
                break;

            case 1: // page 1
                com.jalvira.app.activityclass.DashboardActivity
                        .viewPager.setCurrentItem(1, true);
                break;

            case 2: // page 2
                com.jalvira.app.activityclass.DashboardActivity
                        .viewPager.setCurrentItem(2, true);
                break;
        }
    }
}
