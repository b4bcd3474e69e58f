/*
 * Moves AddCoinActivity to the next payment step once an order or transaction reply has arrived.
 * Actions 0, 2 and the default open Pay0WebView for a result, passing payment_url and order_id;
 * only actions 0 and 2 also add a gateway extra. Action 1 reuses the two string fields to start a
 * CoinUpdateTask on a new thread.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.Pay0WebView;

import app.network.CoinUpdateTask;

public final class PaymentResultTask2 implements Runnable {
    public final int action;
    public final AddCoinActivity activity;
    public final String paymentUrl;
    public final String orderId;

    public PaymentResultTask2(AddCoinActivity addCoinActivity, String paymentUrl, String orderId, int action) {
        this.action = action;
        this.activity = addCoinActivity;
        this.paymentUrl = paymentUrl;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        String orderId = this.orderId;
        String paymentUrl = this.paymentUrl;
        AddCoinActivity addCoinActivity = this.activity;
        switch (this.action) {
            case 0:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Intent intent = new Intent(addCoinActivity, Pay0WebView.class);
                intent.putExtra("payment_url", paymentUrl);
                intent.putExtra("order_id", orderId);
                intent.putExtra("gateway", "payupi");
                // The outcome comes back to AddCoinActivity's result callback under request code
                // 888, the same code every branch here uses.
                addCoinActivity.startActivityForResult(intent, 888);
                return;
            case 1:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                // Here the payment URL argument carries the amount and orderId is the transaction id
                int amount = Integer.parseInt(paymentUrl);
                // loadingBar was hidden just above and is shown again at once, so it ends visible
                // while CoinUpdateTask runs.
                addCoinActivity.loadingBar.setVisibility(View.VISIBLE);
                // This is a plain Thread, so anything CoinUpdateTask does to views must be posted
                // back to the UI thread.
                new Thread(new CoinUpdateTask(addCoinActivity, orderId, amount, 1)).start();
                return;
            case 2:
                // Unlike the other web-view branches, this one leaves loadingBar as it was.
                Intent intent2 = new Intent(addCoinActivity, Pay0WebView.class);
                intent2.putExtra("payment_url", paymentUrl);
                intent2.putExtra("gateway", "imb");
                intent2.putExtra("order_id", orderId);
                addCoinActivity.startActivityForResult(intent2, 888);
                return;
            default:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Intent intent3 = new Intent(addCoinActivity, Pay0WebView.class);
                intent3.putExtra("payment_url", paymentUrl);
                intent3.putExtra("order_id", orderId);
                addCoinActivity.startActivityForResult(intent3, 888);
                return;
        }
    }
}
