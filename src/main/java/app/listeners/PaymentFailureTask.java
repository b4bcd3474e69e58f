/*
 * Runs on the UI thread when a payment endpoint replies with a status other than success. It hides
 * the progress bar and toasts the server's message, or a default for each gateway when the reply
 * has no such key.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.GeboAddFundActivity;

import org.json.JSONObject;

public final class PaymentFailureTask implements Runnable {

    public final int mode;
    public final GeboAddFundActivity activity;
    public final JSONObject response;

    public PaymentFailureTask(final GeboAddFundActivity activity, final JSONObject response, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                // optString returns the fallback text when the reply has no "message" key.
                Toast.makeText(activity, response.optString("message", "PayIndia order failed"), 1).show();
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, response.optString("message", "Pay0 failed"), 1).show();
                break;
            case 2:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, response.optString("message", "Txn failed"), 1).show();
                break;
            // Modes 3 and above read the "msg" key instead of "message"; PaymentRequestTask's mode
            // 0 ends up here.
            default:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, response.optString("msg", "Order failed"), 1).show();
                break;
        }
    }
}
