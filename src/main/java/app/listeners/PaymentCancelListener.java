/*
 * Handles the two buttons of a payment dialog, chosen by mode. Mode 0 only clears the payment flag
 * and dismisses the dialog, so the payment screen stays open. Any other mode also returns
 * RESULT_CANCELED to the caller, with success set to false plus the order id and amount, and then
 * finishes the screen.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.jalvira.app.activityclass.Pay0WebView;

public final class PaymentCancelListener implements View.OnClickListener {
    public final int mode;
    public final Pay0WebView webView;
    public final AlertDialog dialog;

    public PaymentCancelListener(Pay0WebView pay0WebView, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.webView = pay0WebView;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Both modes clear isPaymentActive before dismissing the dialog.
                this.webView.isPaymentActive = false;
                this.dialog.dismiss();
                return;
            default:
                Pay0WebView pay0WebView = this.webView;
                pay0WebView.isPaymentActive = false;
                this.dialog.dismiss();
                Intent intent = new Intent();
                // These extras travel with RESULT_CANCELED, so the caller can match the
                // cancellation to its order and amount.
                intent.putExtra("success", false);
                intent.putExtra("order_id", pay0WebView.orderId);
                intent.putExtra("amount", pay0WebView.amount);
                pay0WebView.setResult(Activity.RESULT_CANCELED, intent);
                // finish() delivers the result set just above to the activity that started this
                // screen.
                pay0WebView.finish();
                return;
        }
    }
}
