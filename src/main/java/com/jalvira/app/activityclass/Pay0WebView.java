/*
 * Loads a payment URL from the Intent in a WebView run by PaymentWebViewClient kind 1, and keeps
 * the order id and amount for the result. Pressing back does not leave at once. It opens a dialog
 * whose No and Yes buttons carry PaymentCancelListener kinds 0 and 1, each given the dialog.
 */
package com.jalvira.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.PaymentCancelListener;
import app.listeners.PaymentWebViewClient;

/** The gateway's payment page; its WebViewClient returns the result, back asks before cancelling. */
public class Pay0WebView extends AppCompatActivity {
    public boolean isPaymentActive;
    public String orderId;
    public String amount;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay0_web_view);
        orderId = getIntent().getStringExtra("order_id");
        amount = getIntent().getStringExtra("amount");
        webView = findViewById(R.id.paymentWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 1));
        // Set true before loadUrl, so the flag already holds from the first page load on.
        isPaymentActive = true;
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }

    /**
     * super is never called, so the system back action cannot close this screen directly; only the
     * dialog's buttons decide what happens.
     */
    @Override
    public void onBackPressed() {
        // The view is inflated with no parent because the AlertDialog supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_payment, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btnNo).setOnClickListener(new PaymentCancelListener(this, dialog, 0));
        view.findViewById(R.id.btnYes).setOnClickListener(new PaymentCancelListener(this, dialog, 1));
        dialog.show();
    }
}
