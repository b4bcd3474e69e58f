package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalvira.app.activityclass.DishawarappActivity;

/**
 * The toolbar, submit and dialog close clicks: kind 11 closes the screen (toolbar back),
 * kind 12 submits the bids of the Gali/Desawar game screen, kind 22 dismisses a dialog.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The target's type must match the kind: a DishawarappActivity for 12, a Dialog for 22, and an
     * Activity for anything else.
     */
    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12:
                ((DishawarappActivity) target).submitBids();
                return;
            case 22:
                ((Dialog) target).dismiss();
                return;
            // Kind 11, and any kind other than 12 or 22, finishes the target.
            default:
                ((Activity) target).finish();
        }
    }
}
