/*
 * Reads a four-digit PIN from an on-screen keypad and sends it as soon as the last digit is
 * entered. Each key passes its digit to press. press writes the digit into the slot of the first
 * unchecked box and checks that box. Filling the fourth box sends the PIN with the saved token,
 * with SPinCallback for the reply. Forgot PIN resends an OTP to the phone number saved in
 * preferences, with ApiCallback kind 6 for the reply.
 */
package com.jalvira.app.activityclass;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.listeners.SPinCallback;
import app.network.ApiClient;
import retrofit2.Call;

/**
 * The security PIN: four boxes fill as keys are pressed; the fourth digit sends the PIN. Forgot
 * PIN sends an OTP to the saved number and opens the OTP screen.
 */
public class SPinActivity extends AppCompatActivity {
    public CheckBox pinBoxOne, pinBoxTwo, pinBoxThree, pinBoxFour;
    public View pinContainer, progressBar;
    public Vibrator vibrator;
    public Animation shakeAnimation;
    /**
     * Holds one character per box, in order. Only slots whose box is checked hold digits from the
     * current entry. The array is never reallocated, so each attempt overwrites it.
     */
    private final char[] digits = new char[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        pinBoxOne = findViewById(R.id.pinBoxOne);
        pinBoxTwo = findViewById(R.id.pinBoxTwo);
        pinBoxThree = findViewById(R.id.pinBoxThree);
        pinBoxFour = findViewById(R.id.pinBoxFour);
        pinContainer = findViewById(R.id.pinContainer);
        progressBar = findViewById(R.id.progressBar);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (int i = 0; i < keys.length; i++) {
            // The key index becomes its character; for example, i = 7 gives '0' + 7 = '7'. The
            // local copy is needed because the lambda can capture only an effectively final value.
            char digit = (char) ('0' + i);
            findViewById(keys[i]).setOnClickListener(v -> press(digit));
        }
        findViewById(R.id.forgotPinButton).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // If no phoneNumber is saved, null is sent as the number.
            Call call = ApiClient.getApi().resendOtp(AppPrefs.prefs(this).getString("phoneNumber", null));
            call.enqueue(new ApiCallback(this, 6));
        });
    }

    private void press(char digit) {
        CheckBox[] boxes = {pinBoxOne, pinBoxTwo, pinBoxThree, pinBoxFour};
        // Boxes fill left to right by finding the first unchecked one, so the box states
        // themselves record how many digits have been entered.
        for (int i = 0; i < 4; i++) {
            if (!boxes[i].isChecked()) {
                digits[i] = digit;
                boxes[i].setChecked(true);
                // Only the press that fills the fourth box sends the PIN. Once all four are
                // checked, the loop finds no free box and further presses do nothing.
                if (i == 3) {
                    progressBar.setVisibility(View.VISIBLE);
                    // new String(digits) joins the four characters; for example, '4','0','7','2'
                    // gives "4072".
                    Call call = ApiClient.getApi().securityPin(AppPrefs.getToken(this), new String(digits));
                    call.enqueue(new SPinCallback(this, this));
                }
                return;
            }
        }
    }
}
