/*
 * Transfers coins to another user in two steps. Typing in the receiver field feeds InputWatcher
 * kind 1. Check shows progress and sends the token and receiver number to verifyTransfer, with
 * TransferVerifyCallback given this activity. Send opens a TransferConfirmDialog whose listener is
 * ApiCallback kind 1. All views are public fields set in onCreate, before any listener can fire.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.listeners.InputWatcher;
import app.listeners.TransferVerifyCallback;
import app.network.ApiClient;
import app.network.TransferConfirmDialog;
import retrofit2.Call;

/** Transfer coins: check the receiver's number, then confirm and send. */
public class TCoinActivity extends AppCompatActivity {
    public EditText receiverInput, coinsInput;
    public View checkButton, sendButton, nameLayout, amountLayout, remarkLayout, progressBar;
    public TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_coin);
        receiverInput = findViewById(R.id.receiverInput);
        coinsInput = findViewById(R.id.coinsInput);
        checkButton = findViewById(R.id.checkButton);
        sendButton = findViewById(R.id.sendButton);
        nameLayout = findViewById(R.id.nameLayout);
        amountLayout = findViewById(R.id.amountLayout);
        remarkLayout = findViewById(R.id.remarkLayout);
        progressBar = findViewById(R.id.progressBar);
        nameText = findViewById(R.id.nameText);
        receiverInput.addTextChangedListener(new InputWatcher(this, 1));
        checkButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The receiver number is read when Check is tapped, not while it is being typed.
            Call call = ApiClient.getApi().verifyTransfer(AppPrefs.getToken(this), receiverInput.getText().toString());
            call.enqueue(new TransferVerifyCallback(this, this));
        });
        sendButton.setOnClickListener(v -> {
            // A new dialog is built on each tap, and its listener is set before show, so it is in
            // place when the dialog appears.
            TransferConfirmDialog dialog = new TransferConfirmDialog();
            dialog.listener = new ApiCallback(this, 1);
            // The "transfer" tag names the dialog fragment in the support FragmentManager.
            dialog.show(getSupportFragmentManager(), "transfer");
        });
    }
}
