package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.WithdrawCheckedListener;
import app.listeners.WithdrawClickListener;

/**
 * Gebo withdraw: amount, the method (bank, Paytm, GPay, PhonePe) and its details.
 */
public class GeboWithdrawActivity extends AppCompatActivity {
    public EditText amountInput, bankNameInput, holderNameInput, accountNoInput, ifscInput, upiMobileInput;
    public View bankLayout, upiLayout;
    public Button submitButton;
    /** "bank", "paytm", "gpay" or "phonepe"; null until a method is chosen. */
    public String selectedMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebo_withdraw);
        amountInput = findViewById(R.id.amount_input);
        bankNameInput = findViewById(R.id.bank_name_input);
        holderNameInput = findViewById(R.id.holder_name_input);
        accountNoInput = findViewById(R.id.account_no_input);
        ifscInput = findViewById(R.id.ifsc_input);
        upiMobileInput = findViewById(R.id.upi_mobile_input);
        bankLayout = findViewById(R.id.bank_layout);
        upiLayout = findViewById(R.id.upi_layout);
        submitButton = findViewById(R.id.submit_button);
        ((RadioGroup) findViewById(R.id.method_group)).setOnCheckedChangeListener(new WithdrawCheckedListener(this));
        findViewById(R.id.back_button).setOnClickListener(new WithdrawClickListener(this, 0));
        submitButton.setOnClickListener(new WithdrawClickListener(this, 1));
    }
}
