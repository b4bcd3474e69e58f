package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.callbacks.OtpSendCallback;
import app.listeners.AddFundClickListener;
import app.listeners.PaymentRequestTask;
import app.network.ApiClient;

/**
 * Adds money to the Gebo wallet: an order with the gateway (PaymentRequestTask), its payment page
 * (request 888), then the add-fund request for the paid order (OtpSendCallback 13).
 */
public class GeboAddFundActivity extends AppCompatActivity {
    public View progressBar;
    public EditText amountInput;
    /** The amount of the order on the payment page; the page's result does not carry it. */
    String orderAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo_add_fund);
        progressBar = findViewById(R.id.progress_bar);
        amountInput = findViewById(R.id.amount_input);
        int[] buttons = {R.id.back_button, R.id.amount_500, R.id.amount_1000, R.id.amount_2000, R.id.amount_5000,
                R.id.amount_10000, R.id.submit_button};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new AddFundClickListener(this, i));
        }
    }

    public void setAmount(String amount) {
        amountInput.setText(amount);
    }

    public void submitCoins(View view) {
        String amount = amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
            Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
            return;
        }
        orderAmount = amount;
        progressBar.setVisibility(View.VISIBLE);
        // Mode 2: the Pay0 order and payment page.
        new Thread(new PaymentRequestTask(this, amount, 2)).start();
    }

    /** Asks the server to add the paid order to the wallet. */
    public void addFund(String orderId, String amount) {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getApi().addFund(AppPrefs.getToken(this), amount, orderId).enqueue((retrofit2.Callback) new OtpSendCallback(13, this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 888) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            addFund(data.getStringExtra("order_id"), orderAmount);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
