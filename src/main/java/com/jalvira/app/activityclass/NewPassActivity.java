/*
 * Sends a new password to the server for the number and token passed in by the previous screen.
 * The flow mode and the string pair are read once in onCreate. Each tap on submit shows the
 * progress view and enqueues a newPassword call, whose reply goes to NewPassCallback with this
 * activity.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

import app.listeners.NewPassCallback;
import app.network.ApiClient;
import retrofit2.Call;

/**
 * Sets a new password. Extras: the flow under change_password (1 = change from the dashboard,
 * 2 = forgotten, sign in again) and {number, token} under pass_string.
 */
public class NewPassActivity extends AppCompatActivity {
    public int flowMode;
    public EditText passwordInput;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);
        // Defaults to 0 when the extra is absent, which is neither of the two flows named for this
        // screen.
        flowMode = getIntent().getIntExtra(getString(R.string.change_password), 0);
        String[] pass = getIntent().getStringArrayExtra(getString(R.string.pass_string));
        passwordInput = findViewById(R.id.passwordInput);
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            progressView.setVisibility(View.VISIBLE);
            // Without the pass_string extra, both the number and the token are sent as null.
            // Otherwise index 0 is the number and index 1 the token.
            Call call = ApiClient.getApi().newPassword(pass == null ? null : pass[0], pass == null ? null : pass[1], passwordInput.getText().toString());
            call.enqueue(new NewPassCallback(this));
        });
    }
}
