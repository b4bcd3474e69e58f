/*
 * Bottom-sheet confirm dialog with two modes, chosen by which constructor is used. With a
 * ConfirmListener (mode 0) its buttons get DialogButtonListener. Without one (mode 1) it is titled
 * for a points transfer and its buttons get TransferButtonListener. onCreateDialog attaches a
 * DialogShowListener with a code that depends on the mode. onCreateView inflates the shared card
 * layout and stores the root view and buttons. When clicked, the button listeners read this
 * object's dialog and listener fields.
 */
package app.network;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;
import com.jalvira.appm.appm.shareprefclass.DialogShowListener;

public final class TransferConfirmDialog extends BottomSheetDialogFragment {
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;
    /**
     * Both button listeners dismiss through this field, so it must hold the shown dialog before
     * any click.
     */
    public BottomSheetDialog dialog;
    /**
     * Fixed at construction: 0 when a listener is passed, 1 otherwise.
     */
    public final int mode;
    /**
     * DialogButtonListener casts this to ConfirmListener and TransferButtonListener casts it to
     * ApiCallback.
     */
    public Object listener;
    public View rootView;

    public TransferConfirmDialog(ConfirmListener listener) {
        super();
        mode = 0;
        this.listener = listener;
    }

    /**
     * Leaves listener null.
     */
    public TransferConfirmDialog() {
        super();
        mode = 1;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        switch (mode) {
            case 0: {
                Dialog dialog = super.onCreateDialog(bundle);
                dialog.setOnShowListener(new DialogShowListener(this, 2));
                return dialog;
            }
            default: {
                Dialog dialog = super.onCreateDialog(bundle);
                dialog.setOnShowListener(new DialogShowListener(this, 3));
                return dialog;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                View inflate = inflater.inflate(R.layout.cw_custom_card_dialog, container, false);
                this.rootView = inflate;
                this.cancelButton = inflate.findViewById(R.id.btn_dialog_one);
                this.confirmButton = this.rootView.findViewById(R.id.btn_dialog_two);
                MaterialTextView titleView = this.rootView.findViewById(R.id.dialogTitle);
                // btn_dialog_one only dismisses, and btn_dialog_two runs the listener.
                this.cancelButton.setOnClickListener(new DialogButtonListener(this, 0));
                this.confirmButton.setOnClickListener(new DialogButtonListener(this, 1));
                return this.rootView;
            }
            default: {
                this.rootView = inflater.inflate(R.layout.cw_custom_card_dialog, container, false);
                // Here the confirmButton field holds btn_dialog_one, whose mode-0 listener only
                // dismisses. btn_dialog_two starts the transfer, the same positions as in mode 0.
                this.confirmButton = this.rootView.findViewById(R.id.btn_dialog_one);
                this.cancelButton = this.rootView.findViewById(R.id.btn_dialog_two);
                ((MaterialTextView) this.rootView.findViewById(R.id.dialogTitle)).setText("Confirm Points Transfer ?");
                this.confirmButton.setOnClickListener(new TransferButtonListener(this, 0));
                this.cancelButton.setOnClickListener(new TransferButtonListener(this, 1));
                return this.rootView;
            }
        }
    }
}
