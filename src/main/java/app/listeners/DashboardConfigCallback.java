/*
 * Receives three kinds of OkHttp JSON responses for DashboardActivity. Kind 0 saves sharing
 * configuration to preferences, and kind 1 passes a successful JSON object to GeboResponseTask.
 * Any other kind reads update information and passes it to UpdateRunnable. OkHttp calls these
 * methods off the main thread, so UI work is posted with runOnUiThread. Parse errors are printed
 * and otherwise ignored.
 */
package app.listeners;

import com.jalvira.app.activityclass.DashboardActivity;

import java.io.IOException;

import app.dispatch.GeboResponseTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class DashboardConfigCallback implements Callback {

    /**
     * 0 is the share configuration, 1 is the JSON passed on to GeboResponseTask, and any other
     * value is the version check.
     */
    public final int kind;
    public final DashboardActivity activity;

    public DashboardConfigCallback(DashboardActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                try {
                    // The body can be read as a string only once. A malformed body or a missing
                    // required key throws, and the catch below stops that without saving anything.
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);

                    // This status match is case-sensitive, while kind 1 ignores case.
                    if (jsonResponse.getString("status").equals("success")) {
                        String app_link = jsonResponse.getString("app_link");
                        String share_message = jsonResponse.getString("share_message");
                        // result_url is optional and is saved as "" when absent, unlike app_link
                        // and share_message, which must be present.
                        String result_url = jsonResponse.optString("result_url", "");

                        com.jalvira.app.shareprefclass.AppPrefs.putString(activity, "app_link", app_link);
                        com.jalvira.app.shareprefclass.AppPrefs.putString(activity, "share_message", share_message);
                        com.jalvira.app.shareprefclass.AppPrefs.putString(activity, "result_url", result_url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);
                    String status = jsonResponse.getString("status");

                    if (status.equalsIgnoreCase("success")) {
                        // The whole JSON object is handed to GeboResponseTask with selector 11 and
                        // this callback, on the UI thread.
                        activity.runOnUiThread(new GeboResponseTask(11, this, jsonResponse));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    String responseData = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseData);

                    // There is no status check here. All three keys must be present, and
                    // force_update must be a boolean, or nothing is posted.
                    String latestVersion = jsonResponse.getString("latest_version");
                    boolean forceUpdate = jsonResponse.getBoolean("force_update");
                    String updateUrl = jsonResponse.getString("update_url");

                    // The parsed values are passed on with selector 0, to run on the UI thread.
                    activity.runOnUiThread(new UpdateRunnable(this, latestVersion, forceUpdate, updateUrl, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // Only kind 1 prints the failure. The other kinds drop it silently.
        switch (kind) {
            case 0:
                return;
            case 1:
                exception.printStackTrace();
                return;
            default:
                return;
        }
    }

    private final void reportFailure(Call call, IOException exception) {
    }

    private final void logFailure(Call call, IOException exception) {
    }
}
