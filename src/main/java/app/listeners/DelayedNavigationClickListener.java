/*
 * Click handler for MainActivity buttons. It plays the click animation on the tapped view, then
 * posts a NavigationRunnable 200 ms later. Variant 0 maps to runnable destination 1, and every
 * other variant maps to destination 0.
 */
package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.MainActivity;

public final class DelayedNavigationClickListener implements View.OnClickListener {
    public final int variant;
    public final MainActivity activity;

    public DelayedNavigationClickListener(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.variant) {
            case 0:
                MainActivity.animateClick(view);
                // The 200 ms delay gives the animation time to play before the next activity
                // starts.
                view.postDelayed(new NavigationRunnable(mainActivity, 1), 200L);
                return;
            default:
                MainActivity.animateClick(view);
                view.postDelayed(new NavigationRunnable(mainActivity, 0), 200L);
                return;
        }
    }
}
