/*
 * Starts the next screen from MainActivity with a fade transition. Destination 0 opens
 * GeboloadingActivity and any other value opens DashboardActivity. DelayedNavigationClickListener
 * posts it after its click animation.
 */
package app.listeners;

import android.content.Intent;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.DashboardActivity;
import com.jalvira.app.activityclass.GeboloadingActivity;
import com.jalvira.app.activityclass.MainActivity;

public final class NavigationRunnable implements Runnable {
    public final int destination;
    public final MainActivity activity;

    public NavigationRunnable(MainActivity mainActivity, int i) {
        this.destination = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.destination) {
            case 0:
                mainActivity.startActivity(new Intent(mainActivity, GeboloadingActivity.class));
                // Called right after startActivity so the fade replaces the default transition.
                // MainActivity is not finished here, so it stays on the back stack.
                mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            default:
                mainActivity.startActivity(new Intent(mainActivity, DashboardActivity.class));
                mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
        }
    }
}
