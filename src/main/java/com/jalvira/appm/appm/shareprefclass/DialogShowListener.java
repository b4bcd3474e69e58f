package com.jalvira.appm.appm.shareprefclass;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.network.TransferConfirmDialog;

/** Keeps the shown sheet in its TransferConfirmDialog (kinds 2 and 3), whose buttons dismiss it. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final TransferConfirmDialog owner;
    public final int kind;

    public DialogShowListener(TransferConfirmDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast needs the shown dialog to be a BottomSheetDialog. kind is not read here.
        owner.dialog = (BottomSheetDialog) dialog;
    }
}
