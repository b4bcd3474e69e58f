/*
 * Hosts a payment page in a WebView and reports the outcome to the screen that launched it.
 * onCreate reads the amount, order id and payment URL from the launching Intent, installs
 * PaymentWebViewClient kind 0 with this activity and loads the URL. finishWithResult packs the
 * success flag, order id and amount into a result Intent, sets RESULT_OK or RESULT_CANCELED to
 * match, and closes the screen.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.PaymentWebViewClient;

/** The IMB gateway's payment page; its WebViewClient decides the result from the pages visited. */
public class ImbPaymentActivity extends AppCompatActivity {
    public View loadingBar;
    /**
     * Becomes true when finishWithResult runs, so it marks that a result has been handed back.
     */
    public boolean finished;
    public String amount;
    public String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imb_payment);
        amount = getIntent().getStringExtra("amount");
        orderId = getIntent().getStringExtra("order_id");
        loadingBar = findViewById(R.id.loadingBar);
        WebView webView = findViewById(R.id.paymentWebView);
        // JavaScript is enabled before loadUrl so the setting already applies to the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }

    public void finishWithResult(String amount, String orderId, boolean success) {
        finished = true;
        Intent result = new Intent();
        result.putExtra("success", success);
        result.putExtra("order_id", orderId);
        result.putExtra("amount", amount);
        // The result code follows the success flag, and the extras repeat it, so a caller can
        // check either one.
        setResult(success ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
