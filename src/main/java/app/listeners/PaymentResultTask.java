/*
 * Runs on the UI thread with the outcome of a successful payment request. Modes 0 to 2 open
 * Pay0WebView with the returned payment URL and order id and wait for its result under request
 * code 888, and modes 0 and 1 also pass a gateway tag. Any other mode treats the payload as an
 * amount and starts a TransactionTask on a new thread with the transaction id.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.GeboAddFundActivity;
import com.jalvira.app.activityclass.Pay0WebView;

import app.network.TransactionTask;

public final class PaymentResultTask implements Runnable {

    public final int mode;
    public final GeboAddFundActivity activity;
    /**
     * Holds a payment URL in modes 0 to 2 and the amount text in any other mode.
     */
    public final String payload;
    public final String orderId;

    public PaymentResultTask(final GeboAddFundActivity activity, final String payload, final String orderId, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        final String orderId = this.orderId;
        final String payload = this.payload;
        final GeboAddFundActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    Intent intent = new Intent(activity, Pay0WebView.class);
                    intent.putExtra("payment_url", payload);
                    intent.putExtra("gateway", "imb");
                    intent.putExtra("order_id", orderId);
                    // All three web view branches use request code 888. This branch does not touch
                    // the progress bar.
                    activity.startActivityForResult(intent, 888);
                    return;
                }
            case 1:
                {
                    activity.progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, Pay0WebView.class);
                    intent.putExtra("payment_url", payload);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("gateway", "payupi");
                    activity.startActivityForResult(intent, 888);
                    return;
                }
            case 2:
                {
                    activity.progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(activity, Pay0WebView.class);
                    intent.putExtra("payment_url", payload);
                    intent.putExtra("order_id", orderId);
                    activity.startActivityForResult(intent, 888);
                    return;
                }
            default:
                {
                    // Here the payload is the amount and orderId is the transaction id
                    activity.progressBar.setVisibility(View.GONE);
                    // parseInt accepts only plain integers: "500" gives 500, while "500.00" or ""
                    // throws, and the toast then appears with the progress bar already hidden.
                    int amountValue;
                    try {
                        amountValue = Integer.parseInt(payload);
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "Enter valid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shown again only once the amount has parsed, so an invalid amount leaves it
                    // hidden.
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // Each call starts a new Thread, passing the transaction id, the parsed amount
                    // and mode 2.
                    new Thread(new TransactionTask(activity, orderId, amountValue, 2)).start();
                    return;
                }
        }
    }

}
