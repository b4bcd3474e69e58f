/*
 * Withdrawal form for bank, UPI or QR payout. onCreate binds the inputs and links each button to
 * WithdrawClickListener2 by index. It watches the amount, asks for the saved payout details, and
 * stores the server's limits and hours in prefs. selectPaymentMethod and updateMethodVisibility
 * keep paymentMethod and the visible inputs in step. submitWithdrawal sends the request.
 * onActivityResult starts the QR upload on a new thread.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.google.gson.JsonObject;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataLogIN;

import app.dispatch.GeboResponseTask;
import app.listeners.ApiCallback;
import app.listeners.InputWatcher;
import app.listeners.WithdrawClickListener2;
import app.listeners.WithdrawDetailsCallback;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Withdraw by bank, UPI or an uploaded QR, within the limits and hours the server sets. */
public class WithdrawNewActivity extends AppCompatActivity {
    /**
     * Public, like the other fields, so the listeners and callbacks in other packages can read and
     * fill them.
     */
    public EditText amountInput, bankNameInput, holderNameInput, accountNumberInput, ifscInput, remarksInput;
    /**
     * One of "bank_name", "upi" or "qr", or null when nothing is picked or the pick was dropped.
     */
    public String paymentMethod;
    public String remarks;
    public DataLogIN.Data userInfo;
    public ImageView qrImage;
    public TextView qrStatusText;
    public View bankLayout, qrLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_new);
        amountInput = findViewById(R.id.amountInput);
        bankNameInput = findViewById(R.id.bankNameInput);
        holderNameInput = findViewById(R.id.holderNameInput);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        ifscInput = findViewById(R.id.ifscInput);
        remarksInput = findViewById(R.id.remarksInput);
        qrImage = findViewById(R.id.qrImage);
        qrStatusText = findViewById(R.id.qrStatusText);
        bankLayout = findViewById(R.id.bankLayout);
        qrLayout = findViewById(R.id.qrLayout);
        // WithdrawClickListener2 types: 0 pick QR image, 1 back, 2 UPI, 3 bank, 4 QR, other submit.
        int[] buttons = {R.id.btnUploadQr, R.id.btnBack, R.id.btnUpi, R.id.btnBank, R.id.btnQr, R.id.submitButton};
        // The array index is the listener type, so the button order must match the type list
        // above.
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new WithdrawClickListener2(this, i));
        }
        // InputWatcher type 2 is attached to the amount field.
        amountInput.addTextChangedListener(new InputWatcher(this, 2));
        String token = AppPrefs.getToken(this);
        // The saved payout details are fetched with the stored token; WithdrawDetailsCallback gets
        // the reply.
        ApiClient.getApi().withdrawDetails(token).enqueue(new WithdrawDetailsCallback(this));
        // The limits and hours WithdrawClickListener2 checks are kept in the prefs.
        ApiClient.getApi().withdrawSettings().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply with no body leaves the stored values as they were.
                JsonObject body = response.body();
                if (body == null) return;
                // Only the keys that are present are written, as text, so a missing key keeps any
                // value stored before.
                for (String key : new String[]{"minextractcoins", "maxextractcoins", "withdraw_open_time", "withdraw_close_time"}) {
                    if (body.has(key)) AppPrefs.putString(WithdrawNewActivity.this, key, body.get(key).getAsString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the amount field as a whole number, trimmed first.
     */
    public int parseAmount() {
        try {
            return Integer.parseInt(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Blank text, non-digits, a decimal such as "2500.5" or a number too big for an int
            // all give 0.
            return 0;
        }
    }

    /**
     * The chosen method is stored first, so the visibility check below can still drop it when the
     * amount is too low.
     */
    public void selectPaymentMethod(String method) {
        paymentMethod = method;
        updateMethodVisibility();
    }

    /** Shows the inputs of the chosen method; UPI and QR drop out when the amount falls under 2000. */
    public void updateMethodVisibility() {
        // Example: an amount of 1500 with "upi" picked clears the method and hides all three
        // inputs; 2500 keeps it. A bank pick is never dropped.
        if (parseAmount() < 2000 && ("upi".equals(paymentMethod) || "qr".equals(paymentMethod))) {
            paymentMethod = null;
        }
        // Each input shows only for its own method; a null method hides all three.
        bankLayout.setVisibility("bank_name".equals(paymentMethod) ? View.VISIBLE : View.GONE);
        remarksInput.setVisibility("upi".equals(paymentMethod) ? View.VISIBLE : View.GONE);
        qrLayout.setVisibility("qr".equals(paymentMethod) ? View.VISIBLE : View.GONE);
    }

    public void submitWithdrawal(String amount, String method, String bankName, String accountNo, String ifsc, String upiId) {
        // The remarks field, not remarksInput, is sent, and only for "qr"; for any other method
        // null is sent in its place.
        Call call = ApiClient.getApi().withdrawRequest(AppPrefs.getToken(this), amount, method, bankName, accountNo, ifsc, upiId,
                "qr".equals(method) ? remarks : null);
        call.enqueue(new ApiCallback(this, 4));
    }

    /** The picked QR image (request 101) is uploaded off the main thread (GeboResponseTask 17). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload starts only for request 101 with an OK result and a picked image address.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The status text changes on the main thread before the upload thread starts.
            qrStatusText.setText("Uploading...");
            new Thread(new GeboResponseTask(17, this, data.getData())).start();
        }
    }
}
