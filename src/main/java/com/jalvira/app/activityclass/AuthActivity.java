package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.AuthClickListener;

/**
 * OTP sign-in: the mobile number and an optional referral code get an OTP; the OTP signs in. The
 * main button sends, then verifies once the OTP field shows; resend waits out a 30 s cooldown.
 */
public class AuthActivity extends AppCompatActivity {
    public EditText mobileInput, referralInput, otpInput;
    public Button verifyButton;
    public TextView resendButton;
    public View progressView;
    /**
     * Mirrors the OTP field's visibility as setOtpVisible last set it.
     */
    public boolean otpStage;
    public String savedMobile;
    public CountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        mobileInput = findViewById(R.id.mobileInput);
        referralInput = findViewById(R.id.referralInput);
        otpInput = findViewById(R.id.otpInput);
        verifyButton = findViewById(R.id.verifyButton);
        resendButton = findViewById(R.id.resendButton);
        progressView = findViewById(R.id.progressView);
        // Mode 0 is the main send/verify button and mode 1 is resend.
        verifyButton.setOnClickListener(new AuthClickListener(this, 0));
        resendButton.setOnClickListener(new AuthClickListener(this, 1));
        int[] links = {R.id.passwordSignInLink, R.id.verifyLink, R.id.registerLink};
        // links[i] opens screens[i], so both arrays must keep the same length and order.
        Class<?>[] screens = {SignInActivity.class, VerifyingActivity.class, RegistrationActivity.class};
        for (int i = 0; i < links.length; i++) {
            // Built once per link and reused on every tap.
            Intent screen = new Intent(this, screens[i]);
            findViewById(links[i]).setOnClickListener(v -> startActivity(screen));
        }
    }

    /** Shows the OTP field and resend, and turns the main button into "Verify OTP". */
    public void setOtpVisible(boolean visible) {
        otpStage = visible;
        otpInput.setVisibility(visible ? View.VISIBLE : View.GONE);
        resendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        verifyButton.setText(visible ? R.string.auth_verify_otp : R.string.auth_send_otp);
    }

    @Override
    protected void onDestroy() {
        // resendTimer is null until a cooldown starts. Cancelling it stops ticks from reaching a
        // finished screen.
        if (resendTimer != null) resendTimer.cancel();
        super.onDestroy();
    }
}
