/*
 * Signs in with a mobile number and password, and looks up a WhatsApp contact number. signIn saves
 * the typed number to preferences, shows progress and enqueues the signIn call for SignInCallback.
 * The WhatsApp button runs fetchWhatsapp on a new thread, which reads JSON from whatsappget.php
 * and returns to the main thread. On success it passes the status and the full object to
 * VideoOpenTask kind 9; on failure it shows a toast. openWhatsApp opens a chat for a given number.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.listeners.SignInCallback;
import app.network.ApiClient;
import app.network.ServerConfig;
import app.transport2.VideoOpenTask;
import retrofit2.Call;

/** Password sign-in, and the WhatsApp contact. */
public class SignInActivity extends AppCompatActivity {
    public EditText mobileInput, passwordInput;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        mobileInput = findViewById(R.id.mobileInput);
        passwordInput = findViewById(R.id.passwordInput);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.signInButton).setOnClickListener(v -> signIn());
        findViewById(R.id.whatsappButton).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(this::fetchWhatsapp).start();
        });
    }

    private void signIn() {
        String mobile = mobileInput.getText().toString();
        progressBar.setVisibility(View.VISIBLE);
        // The number is saved before the request goes out, under the same phoneNumber key
        // SPinActivity reads, so it is stored whatever the reply.
        AppPrefs.putString(this, "phoneNumber", mobile);
        Call call = ApiClient.getApi().signIn(mobile, passwordInput.getText().toString());
        call.enqueue(new SignInCallback(this));
    }

    /** Off the main thread: reads whatsappget.php and hands the reply to VideoOpenTask 9. */
    private void fetchWhatsapp() {
        // try-with-resources closes the stream on every path. This runs on a worker thread because
        // Android refuses network I/O on the main thread.
        try (InputStream in = new URL(ServerConfig.getApiUrl() + "whatsappget.php").openStream()) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token. An empty body throws and ends in the failure toast.
            JSONObject json = new JSONObject(new Scanner(in).useDelimiter("\\A").next());
            // A missing "status" key throws JSONException here and also leads to the failure
            // branch. runOnUiThread is used because views may only be touched on the main thread.
            runOnUiThread(new VideoOpenTask(this, json.getString("status"), json, 9));
        } catch (Exception e) {
            // Any exception above, whether from the network or from parsing, ends here; the
            // handler hides the progress bar and reports the error on the main thread.
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "Failed to load number", Toast.LENGTH_SHORT).show();
            });
        }
    }

    public void openWhatsApp(String number) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number)));
    }
}
