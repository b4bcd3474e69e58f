/*
 * Launch screen that shows a centred "Loading..." text, then fetches a JSON document over HTTP in
 * a background AsyncTask and reads its boolean "key". A true value opens WebViewActivity. A false
 * value, or any failure while fetching or parsing, opens WelcomeActivity. In both cases the
 * loading activity finishes, so it is not left on the back stack.
 */
package com.jalvira.appm.appm.activityclass;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.activityclass.WebViewActivity;
import com.jalvira.app.activityclass.WelcomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class LoadingActivity extends AppCompatActivity {

    private TextView loadingTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up the UI
        loadingTextView = new TextView(this);
        loadingTextView.setText("Loading...");
        loadingTextView.setTextSize(20);
        loadingTextView.setGravity(Gravity.CENTER);

        setContentView(loadingTextView);

        // Start the background task to check JSON
        new CheckJsonTask().execute();
    }

    public class CheckJsonTask extends AsyncTask<Void, Void, Boolean> {

        private CheckJsonTask() {
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            String urlString = "https://pastebin.com/raw/w4evHFy3";
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");

                // Read response
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // Joins the body lines without separators, which keeps the JSON intact because
                // line breaks carry no meaning in it.
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                // Parse JSON
                JSONObject jsonResponse = new JSONObject(response.toString());
                // A missing "key" or a value that is not a boolean throws a JSONException, which
                // the catch below turns into false.
                return jsonResponse.getBoolean("key");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean keyValue) {
            // doInBackground returns a boolean on every path, so unboxing keyValue here cannot
            // throw.
            if (keyValue) {
                // Start WebViewActivity
                Intent intent = new Intent(LoadingActivity.this, WebViewActivity.class);
                startActivity(intent);
            } else {
                // Start WelcomeActivity
                Intent intent = new Intent(LoadingActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
            // Called after either start, so pressing back from the next screen does not return to
            // the loading text.
            finish(); // Close LoadingActivity
        }
    }
}
