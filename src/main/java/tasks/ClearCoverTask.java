package tasks;

import android.view.View;

import com.jalvira.app.activityclass.PlayingPicturesActivity;

import app.listeners.ActivityCountdownTimer;

/**
 * Delayed tasks of the picture game. Kind 25 hides the faded scratch cover after the reveal. Kind
 * 27 runs 15 s after the round clock ended and starts the next round if none was started by then.
 */
public final class ClearCoverTask implements Runnable {
    public final Object target;
    public final int kind;

    public ClearCoverTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // For kind 25, target must be a View. Otherwise it must be an ActivityCountdownTimer whose
        // target is a PlayingPicturesActivity. Any other type throws ClassCastException.
        switch (kind) {
            case 25:
                ((View) target).setVisibility(View.GONE);
                return;
            default:
                ((PlayingPicturesActivity) ((ActivityCountdownTimer) target).target).resetRound();
                return;
        }
    }
}
