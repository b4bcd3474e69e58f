/*
 * AsyncTask that sends a GET for account_urls.php under ServerConfig's API base and parses the
 * whole body as JSON. On a "success" status it writes the three help URLs into HowtoplayActivity,
 * where HowToPlayClickListener reads them. doInBackground returns TRUE or FALSE, and onPostExecute
 * shows errorMessage only for FALSE.
 */
package app.listeners;

import android.os.AsyncTask;
import android.widget.Toast;

import app.network.ServerConfig;

import com.jalvira.app.activityclass.HowtoplayActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class UrlFetchTask extends AsyncTask {
    public final HowtoplayActivity activity;
    /**
     * Replaced by the server's message or the exception message on failure; it is read only in
     * onPostExecute.
     */
    public String errorMessage = "URL loading failed";

    public UrlFetchTask(HowtoplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HowtoplayActivity howtoplayActivity = this.activity;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "account_urls.php").openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Connect and read each time out after 15000 ms. The resulting exception is caught
            // below, which makes the task return FALSE.
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                // readLine drops line breaks, so the lines are joined with no separator before
                // parsing, which JSON tolerates.
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb.append(readLine);
                } else {
                    bufferedReader.close();
                    JSONObject jSONObject = new JSONObject(sb.toString());
                    if (jSONObject.optString("status").equalsIgnoreCase("success")) {
                        // URLs come from a nested "data" object when one is present, otherwise
                        // from the top level. Any missing key becomes an empty string.
                        JSONObject jSONObject2 = jSONObject.has("data") ? jSONObject.getJSONObject("data") : jSONObject;
                        howtoplayActivity.videoUrl = jSONObject2.optString("how_to_play_url", "");
                        howtoplayActivity.guideUrl = jSONObject2.optString("how_to_deposit_url", "");
                        howtoplayActivity.faqUrl = jSONObject2.optString("how_to_withdraw_url", "");
                        return Boolean.TRUE;
                    }
                    this.errorMessage = jSONObject.optString("message", "Failed to fetch URLs");
                    return Boolean.FALSE;
                }
            }
        } catch (Exception e) {
            // Every failure lands here, including network errors, an HTTP error status
            // (getInputStream throws) and malformed JSON. getMessage may be null for some
            // exceptions.
            this.errorMessage = e.getMessage();
            return Boolean.FALSE;
        } finally {
            if (httpURLConnection != null) {
                // The finally block also runs after the success return, so the connection is
                // released on every path.
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Success shows nothing; the URLs simply wait in the activity until a button is tapped.
        if (!((Boolean) obj).booleanValue()) {
            Toast.makeText(this.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
