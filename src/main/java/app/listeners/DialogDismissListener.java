/*
 * Click listener that dismisses its dialog; the mode-0 branch and the default branch both call
 * dismiss, so every mode gives the same result.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalvira.app.activityclass.GeboActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    public final int mode;

    @Override
    public void onClick(View v) {

      switch (mode) {
          case 0: {
              dialog.dismiss();
              break;
          }
          default:
              dialog.dismiss();
              break;
      }
    }
}
