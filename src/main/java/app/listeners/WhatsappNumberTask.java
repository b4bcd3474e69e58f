package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.RegistrationActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.transport2.VideoOpenTask;
import app.network.ServerConfig;

/**
 * Fetches the WhatsApp number for RegistrationActivity. Kind 0 makes a blocking HTTP GET and must
 * run off the main thread. It sends the parsed JSON status and object to VideoOpenTask with
 * selector 8 on the UI thread. On any error it posts a kind 1 instance back to the UI thread,
 * which hides the progress view and shows a toast.
 */
public final class WhatsappNumberTask implements Runnable {

    /**
     * 0 does the network fetch, and any other value shows the failure in the UI.
     */
    public final int kind;
    public final RegistrationActivity activity;

    public WhatsappNumberTask(RegistrationActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    String apiUrl = ServerConfig.getApiUrl();
                    // The endpoint is the configured API base followed directly by
                    // "whatsappget.php", so the base must end with "/".
                    String whatsappUrl = apiUrl + "whatsappget.php";

                    URL url = new URL(whatsappUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();

                    // For an HTTP error status, getInputStream throws, so error responses take the
                    // catch path as well.
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // Lines are joined with no separators, which is enough for JSON but drops any
                    // line breaks inside the body.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    bufferedReader.close();

                    JSONObject jsonResponse = new JSONObject(stringBuilder.toString());
                    String status = jsonResponse.getString("status");

                    // A response without "status", or one that is not JSON, throws before this
                    // point and reaches the failure path.
                    activity.runOnUiThread(new VideoOpenTask(activity, status, jsonResponse, 8));
                } catch (Exception e) {
                    // The failure task touches views, so it is posted to the UI thread and not run
                    // here.
                    activity.runOnUiThread(new WhatsappNumberTask(activity, 1));
                    e.printStackTrace();
                }
                return;
            default:
                // The default kind runs only on the UI thread, as it changes progressView and
                // shows a toast.
                activity.progressView.setVisibility(View.GONE);
                Toast.makeText(activity, "Failed to load number", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
