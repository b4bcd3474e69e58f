/*
 * Lets the user change their name. The field starts from the "userName" pref. Submit shows the
 * progress bar and sends the typed name with the stored token. UpdateProfileCallback gets the
 * activity and the name that was sent.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import app.listeners.UpdateProfileCallback;
import app.network.ApiClient;

/** Profile update: the user's name. */
public class UserInfoActivity extends AppCompatActivity {
    /**
     * These views are public so that code outside this class can switch between the form, the
     * success view and the progress bar.
     */
    public View formView, successView, progressBar;
    public EditText inputField;
    public Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        formView = findViewById(R.id.formView);
        successView = findViewById(R.id.successView);
        progressBar = findViewById(R.id.progressBar);
        inputField = findViewById(R.id.inputField);
        submitButton = findViewById(R.id.submitButton);
        inputField.setText(AppPrefs.getString(this, "userName"));
        submitButton.setOnClickListener(v -> {
            // The name is neither trimmed nor checked, so an empty field is sent as an empty
            // string.
            String name = inputField.getText().toString();
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApi().updateProfile(AppPrefs.getToken(this), name).enqueue(new UpdateProfileCallback(this, this, name));
        });
    }
}
