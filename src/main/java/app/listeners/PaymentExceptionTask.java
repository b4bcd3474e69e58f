/*
 * Reports a caught payment exception on AddCoinActivity as a long toast of the exception's
 * message. The branch chooses the label placed before the message. Every branch except 2 also
 * hides loadingBar.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.AddCoinActivity;

public final class PaymentExceptionTask implements Runnable {
    public final int branch;
    public final AddCoinActivity activity;
    public final Exception error;

    public PaymentExceptionTask(AddCoinActivity addCoinActivity, Exception error, int i) {
        this.branch = i;
        this.activity = addCoinActivity;
        this.error = error;
    }

    @Override
    public final void run() {
        Exception error = this.error;
        AddCoinActivity addCoinActivity = this.activity;
        switch (this.branch) {
            case 0:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                // If getMessage returns null, string concatenation shows the word null after the
                // label.
                Toast.makeText(addCoinActivity, "PayIndia Error : " + error.getMessage(), 1).show();
                return;
            case 1:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, "Backend Error: " + error.getMessage(), 1).show();
                return;
            case 2:
                // Branch 2 shows the bare message with no label and leaves loadingBar as it was.
                Toast.makeText(addCoinActivity, error.getMessage(), 1).show();
                return;
            case 3:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, "Pay0 Backend Error: " + error.getMessage(), 1).show();
                return;
            default:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, "EKQR Error: " + error.getMessage(), 1).show();
                return;
        }
    }
}
