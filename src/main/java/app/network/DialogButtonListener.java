/*
 * Handles clicks on the buttons of a confirm dialog built with a ConfirmListener. Mode 0 only
 * dismisses the dialog. Any other mode calls the listener and then dismisses.
 */
package app.network;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final TransferConfirmDialog owner;

    public DialogButtonListener(TransferConfirmDialog owner, int mode) {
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
                ((ConfirmListener) owner.listener).onConformClick();
                owner.dialog.dismiss();
                return;
        }
    }
}
