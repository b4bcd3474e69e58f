/*
 * Verifies an OTP for the phone number passed in the Intent, and can ask for the code again. Both
 * buttons show the progress view and enqueue an API call. Verify sends the number and the typed
 * code, with OtpVerifyCallback2 for the reply. Resend sends only the number, with ApiCallback kind
 * 3.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.listeners.OtpVerifyCallback2;
import app.network.ApiClient;
import retrofit2.Call;

/**
 * The OTP screen for a known number (extras: the mode under otp_mode_key, the number under
 * phone_number_key): verifies the OTP sent to it, or sends it again.
 */
public class OTPActivity extends AppCompatActivity {
    public int otpMode;
    public String phone;
    public EditText otpInput;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Defaults to 0 when the mode extra is missing. The key comes from a string resource, so
        // the sender must build its Intent with the same resource.
        otpMode = getIntent().getIntExtra(getString(R.string.otp_mode_key), 0);
        phone = getIntent().getStringExtra(getString(R.string.phone_number_key));
        ((TextView) findViewById(R.id.phoneText)).setText(phone);
        otpInput = findViewById(R.id.otpInput);
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.verifyButton).setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            // The code is read when the button is tapped, so whatever is in the box at that moment
            // is what gets sent.
            ApiClient.getApi().verifyOtp(phone, otpInput.getText().toString()).enqueue(new OtpVerifyCallback2(this));
        });
        findViewById(R.id.resendButton).setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            // Resend uses only the number; nothing from the code input goes with it.
            Call call = ApiClient.getApi().resendOtp(phone);
            call.enqueue(new ApiCallback(this, 3));
        });
    }
}
