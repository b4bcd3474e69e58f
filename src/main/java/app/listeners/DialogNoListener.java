package app.listeners;

import android.content.DialogInterface;

/**
 * "NO" of the dashboard's logout dialog: closes it.
 */
public final class DialogNoListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog. The session and the screen stay as they are.
        dialog.dismiss();
    }
}
