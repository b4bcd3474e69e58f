/*
 * Handles clicks on the GeboAddFundActivity buttons, with the constructor's mode choosing the
 * action: 0 closes the screen, 1 to 5 fill preset amounts from 500 to 10000, and any other mode
 * submits through submitCoins with the clicked view.
 */
package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.GeboAddFundActivity;

public final class AddFundClickListener implements View.OnClickListener {

    public final int mode;
    public final GeboAddFundActivity activity;

    public AddFundClickListener(final GeboAddFundActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final GeboAddFundActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.setAmount("500");
                break;
            case 2:
                activity.setAmount("1000");
                break;
            case 3:
                activity.setAmount("2000");
                break;
            case 4:
                activity.setAmount("5000");
                break;
            case 5:
                activity.setAmount("10000");
                break;
            // Every mode above 5 or below 0 reaches submitCoins, so a new preset button needs its
            // own case ahead of this default.
            default:
                activity.submitCoins(view);
        }
    }
}
