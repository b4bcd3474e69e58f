/*
 * Fetches the support contacts and reflects them in the help screen's buttons, in two steps
 * selected by kind. Kind 0 does a blocking GET off the UI thread, stores whatsapp_no and
 * telegram_link on the activity, and posts kind 1 to the UI thread. Kind 1 enables each button
 * only when its value is non-empty. Failures are reported through the activity's showMessage, and
 * the connection is disconnected on every path.
 */
package app.listeners;

import android.util.Log;

import com.jalvira.app.activityclass.HelpSupportActivity;

import app.network.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class HelpSupportInfoTask implements Runnable {
    // 0 loads the support contacts, anything else updates the buttons
    public final int kind;
    public final HelpSupportActivity activity;

    public HelpSupportInfoTask(HelpSupportActivity helpSupportActivity, int i) {
        kind = i;
        activity = helpSupportActivity;
    }

    @Override
    public final void run() {
        HelpSupportActivity helpSupportActivity = activity;
        switch (kind) {
            case 0:
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "whatsappget.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    // Only exactly 200 is accepted. For example, 204 or 500 shows "Server error:
                    // 204" or "Server error: 500".
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == 200) {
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
                        // The status is compared case-insensitively. A missing status gives "" and
                        // the unavailable message.
                        if ("success".equalsIgnoreCase(jSONObject.optString("status", ""))) {
                            // Missing keys become "", which kind 1 treats as unavailable and so
                            // disables that button.
                            helpSupportActivity.whatsappNumber = jSONObject.optString("whatsapp_no", "");
                            helpSupportActivity.telegramLink = jSONObject.optString("telegram_link", "");
                            // Both fields are set before kind 1 is posted, so it sees the new
                            // values.
                            helpSupportActivity.runOnUiThread(new HelpSupportInfoTask(helpSupportActivity, 1));
                        } else {
                            helpSupportActivity.showMessage("Support info unavailable right now.");
                        }
                    } else {
                        helpSupportActivity.showMessage("Server error: " + responseCode);
                    }
                } catch (Exception e) {
                    Log.e("HelpSupportActivity", "Error fetching support info", e);
                    helpSupportActivity.showMessage("Could not load support info. Check your connection.");
                } finally {
                    // finally disconnects after success, error status or exception alike. The null
                    // check covers openConnection failing before assignment.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return;
            default:
                // Runs on the UI thread and reads both fields, so they must be non-null here.
                helpSupportActivity.whatsappButton.setEnabled(!helpSupportActivity.whatsappNumber.isEmpty());
                helpSupportActivity.telegramButton.setEnabled(!helpSupportActivity.telegramLink.isEmpty());
                return;
        }
    }
}
