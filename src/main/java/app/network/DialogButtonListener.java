package app.network;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final TransferConfirmDialog owner;

    public DialogButtonListener(TransferConfirmDialog transferConfirmDialog, int mode2) {
        this.mode = mode2;
        this.owner = transferConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 only closes the dialog. Any other mode first notifies the owner's listener, which
        // must be a ConfirmListener, and then closes it.
        switch (this.mode) {
            case 0:
                this.owner.dialog.dismiss();
                return;
            default:
                TransferConfirmDialog transferConfirmDialog = this.owner;
                ((ConfirmListener) transferConfirmDialog.listener).onConformClick();
                transferConfirmDialog.dialog.dismiss();
                return;
        }
    }
}
