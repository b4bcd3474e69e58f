/*
 * Forwards a click on the playing screen to the activity: action id 0 calls proceedBtn with the
 * tapped view, and every other id calls onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.PlayingActivity;

/**
 * Click handler for PlayingActivity; the action id selects what happens.
 */
public final class PlayingClickListener implements View.OnClickListener {

    public final PlayingActivity activity;
    /**
     * Only 0 proceeds; any other value, including negatives, goes back.
     */
    public final int actionId;

    public PlayingClickListener(PlayingActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {

            case 0: { // proceed
                // Passes the clicked view itself to the activity's handler.
                activity.proceedBtn(view);
                break;
            }

            default: { // go back
                activity.onBackPressed();
                break;
            }
        }
    }
}
