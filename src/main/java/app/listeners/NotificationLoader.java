/*
 * Loads notification messages, with three modes in one class. Mode 0 does a blocking GET for
 * notification.php, expects a top-level JSON array of objects that each have a "message" field,
 * and passes the new list to the UI thread. Mode 1 tells the adapter the list changed, and any
 * other mode shows a failure toast. Mode 0 must run on a worker thread, while the other modes
 * touch views and need the UI thread, which is where mode 0 schedules them.
 */
package app.listeners;

import android.widget.Toast;

import com.jalvira.app.activityclass.NotificationActivity;

import app.network.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

public final class NotificationLoader implements Runnable {
    public final int mode;
    public final NotificationActivity activity;

    public NotificationLoader(NotificationActivity notificationActivity, int i) {
        this.mode = i;
        this.activity = notificationActivity;
    }

    @Override
    public final void run() {
        NotificationActivity notificationActivity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    // Connect and read timeouts are 10 s each. A timeout, an HTTP error code or
                    // unparseable JSON all end in the catch.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "notification.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                    bufferedReader.close();
                    JSONArray jSONArray = new JSONArray(stringBuilder.toString());
                    // The messages are read into a new list first, so a body that is not valid JSON
                    // leaves the old entries in place. The shown list changes on the UI thread only.
                    ArrayList<String> messages = new ArrayList<>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // getString throws if any item lacks "message", so a single bad item fails
                        // the whole load and nothing is replaced.
                        messages.add(jSONArray.getJSONObject(i).getString("message"));
                    }
                    notificationActivity.runOnUiThread(() -> {
                        notificationActivity.notificationList.clear();
                        notificationActivity.notificationList.addAll(messages);
                        // Called directly with run() because this lambda is already on the UI
                        // thread, after the list has been refilled.
                        new NotificationLoader(notificationActivity, 1).run();
                    });
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed load shows the toast through a mode-2 loader posted to the UI
                    // thread.
                    notificationActivity.runOnUiThread(new NotificationLoader(notificationActivity, 2));
                    return;
                }
            case 1:
                // Only redraws; the new entries appear only if the adapter is backed by
                // notificationList.
                notificationActivity.notificationAdapter.notifyDataSetChanged();
                return;
            default:
                Toast.makeText(notificationActivity, "Failed to load notifications", 0).show();
                return;
        }
    }
}
