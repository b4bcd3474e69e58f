/*
 * Handles clicks on the points-transfer dialog. Mode 0 only dismisses. Any other mode sends the
 * transfer request and then dismisses.
 */
package app.network;

import android.view.View;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.TCoinActivity;

import app.listeners.ApiCallback;

public final class TransferButtonListener implements View.OnClickListener {
    public final int mode;
    public final TransferConfirmDialog owner;

    public TransferButtonListener(TransferConfirmDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.dialog.dismiss();
                return;
            default:
                // Assumes owner.listener is an ApiCallback whose target is a TCoinActivity. The
                // no-argument dialog constructor leaves listener unset, so it must be assigned
                // before this click.
                TCoinActivity activity = (TCoinActivity) ((ApiCallback) owner.listener).target;
                // The progress bar is shown before the asynchronous request starts.
                activity.progressBar.setVisibility(View.VISIBLE);
                // Sends the stored sign-in token with the raw receiver and amount text. enqueue
                // returns at once, so the dialog closes without waiting for the response.
                ApiClient.getApi().transmitCoins(AppPrefs.prefs(activity).getString("SignInToken", null), activity.receiverInput.getText().toString(), activity.coinsInput.getText().toString()).enqueue(new ResponseCallback(activity, activity, 15, false));
                owner.dialog.dismiss();
                return;
        }
    }
}
