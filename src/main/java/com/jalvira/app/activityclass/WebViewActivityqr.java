/*
 * Hosts a payment page in a WebView. The gateway, amount and order id are copied from Intent
 * extras into public fields, and the page loads from the "payment_url" extra. PaymentWebViewClient
 * type 2 is built with this activity.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.PaymentWebViewClient;

/** The EKQR gateway's payment page; its WebViewClient returns success on payment-success.php. */
public class WebViewActivityqr extends AppCompatActivity {
    public View loadingBar;
    /**
     * Each of these three fields is null when its extra is missing.
     */
    public String gateway;
    public String paymentAmount;
    public String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_qr);
        gateway = getIntent().getStringExtra("gateway");
        paymentAmount = getIntent().getStringExtra("payment_amount");
        orderId = getIntent().getStringExtra("order_id");
        loadingBar = findViewById(R.id.loadingBar);
        WebView webView = findViewById(R.id.paymentWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is built with this activity, so it can reach the public fields and
        // loadingBar.
        webView.setWebViewClient(new PaymentWebViewClient(this, 2));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }
}
