/*
 * Fetches the video settings for the top-up screen and either opens the video or reports failure
 * against the given button. Kind 0 makes a blocking GET off the UI thread and, on success, posts
 * VideoOpenTask with the youtube_url. On failure it posts kind 1 to the UI thread, which
 * re-enables the button and shows a short toast. The same button travels through both tasks.
 */
package app.listeners;

import android.widget.Button;
import android.widget.Toast;

import com.jalvira.app.activityclass.AddCoinActivity;

import app.network.ServerConfig;
import app.transport2.VideoOpenTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class VideoLoadTask implements Runnable {
    // 0 fetches the video settings, anything else reports a failed load
    public final int kind;
    public final AddCoinActivity activity;
    public final Button button;

    public VideoLoadTask(AddCoinActivity addCoinActivity, Button button, int i) {
        kind = i;
        activity = addCoinActivity;
        this.button = button;
    }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = activity;
        Button button = this.button;
        switch (kind) {
            case 0:
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "video_settings.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // 10000 ms allows 10 seconds each to connect and to read; a timeout reaches
                    // the catch.
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    JSONObject jSONObject = new JSONObject(sb.toString());
                    // A false or missing status is reported like a failed load.
                    if (jSONObject.optBoolean("status")) {
                        // A missing youtube_url still goes to VideoOpenTask, as an empty string.
                        String optString = jSONObject.optString("youtube_url", "");
                        addCoinActivity.runOnUiThread(new VideoOpenTask(addCoinActivity, button, optString, 6));
                    } else {
                        addCoinActivity.runOnUiThread(new VideoLoadTask(addCoinActivity, button, 1));
                    }
                    return;
                } catch (Exception e) {
                    // Network, HTTP-error and JSON failures all share the kind 1 report.
                    addCoinActivity.runOnUiThread(new VideoLoadTask(addCoinActivity, button, 1));
                    return;
                }
            default:
                // Re-enabling the button lets the user try again. This kind touches views, so it
                // runs only through runOnUiThread.
                button.setEnabled(true);
                Toast.makeText(addCoinActivity, "Video load failed", 0).show();
                return;
        }
    }
}
