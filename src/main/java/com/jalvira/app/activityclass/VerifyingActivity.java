/*
 * Signs the user in by mobile number and password. On the verify tap it shows the progress bar and
 * saves the number under "phoneNumber". It then sends the verify request, and the PIN checkbox
 * picks which callback handles the reply.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.VerifyUserCallback;
import app.listeners.VerifyUserPinCallback;
import app.network.ApiClient;
import retrofit2.Call;

/** Verifies the user by number and password, then opens the dashboard, or the security PIN. */
public class VerifyingActivity extends AppCompatActivity {
    public EditText mobileInput, passwordInput;
    public CheckBox pinCheck;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying);
        mobileInput = findViewById(R.id.mobileInput);
        passwordInput = findViewById(R.id.passwordInput);
        pinCheck = findViewById(R.id.pinCheck);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.verifyButton).setOnClickListener(v -> {
            String mobile = mobileInput.getText().toString();
            progressBar.setVisibility(View.VISIBLE);
            // The number is saved before the request goes out, so it stays stored even when
            // verification fails.
            AppPrefs.putString(this, "phoneNumber", mobile);
            Call call = ApiClient.getApi().verifyUser(mobile, passwordInput.getText().toString());
            // The request is the same either way: a checked box sends the reply to
            // VerifyUserPinCallback, an unchecked one to VerifyUserCallback.
            call.enqueue(pinCheck.isChecked() ? new VerifyUserPinCallback(this) : new VerifyUserCallback(this));
        });
    }
}
