/*
 * Runs on the UI thread after a payment request throws, and shows the exception message in a long
 * toast with a prefix chosen by mode. All modes except 0 also hide the activity's progress bar.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.GeboAddFundActivity;

public final class PaymentErrorTask implements Runnable {

    public final int mode;
    public final GeboAddFundActivity activity;
    public final Exception error;

    public PaymentErrorTask(final GeboAddFundActivity activity, final Exception error, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        final Exception error = this.error;
        final GeboAddFundActivity activity = this.activity;
        // PaymentRequestTask posts mode 0 for its own mode 0, 3 for its mode 1, 2 for its mode 2,
        // and 1 for its default branch.
        switch (mode) {
            case 0:
                // The literal 1 is Toast.LENGTH_LONG, and this mode leaves the progress bar as it
                // was.
                Toast.makeText(activity, error.getMessage(), 1).show();
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "PayIndia Error : " + error.getMessage(), 1).show();
                break;
            case 2:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Pay0 Backend Error: " + error.getMessage(), 1).show();
                break;
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Backend Error: " + error.getMessage(), 1).show();
                break;
            default:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "EKQR Error: " + error.getMessage(), 1).show();

        }
    }
}
