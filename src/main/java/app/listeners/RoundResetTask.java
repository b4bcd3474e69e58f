package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.PlayingPicturesActivity;

/**
 * Delayed tasks for PlayingPicturesActivity; the action id selects what happens.
 */
public final class RoundResetTask implements Runnable {

    public final PlayingPicturesActivity activity;
    public final int actionId;

    public RoundResetTask(PlayingPicturesActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        PlayingPicturesActivity a = activity;
        // Id 0 resets the round. Any other id hides the message layout, as ButtonClickListener id
        // 0 does.
        switch (actionId) {

            case 0: { // reset for the next round
                a.resetRound();
                break;
            }

            default: { // hide the message layout
                a.resultOverlay.setVisibility(View.GONE);
                break;
            }
        }
    }
}
