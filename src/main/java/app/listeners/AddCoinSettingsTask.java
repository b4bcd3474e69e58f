/*
 * Loads the top-up screen's server settings and hides its bonus views, one job per kind. Kinds 0
 * to 2 each make a GET with 10-second connect and read timeouts and must run off the UI thread.
 * Kinds 3 and 4 change view visibility, and kind 2 posts them to the UI thread when its request
 * fails. Kind 0 stores gateway settings on the activity directly, kind 1 hands the bonus percent
 * to AddCoinPaymentTask kind 3, and kind 2 passes its whole reply to PaymentErrorTask2 with code
 * 3.
 */
package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.AddCoinActivity;

import app.network.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class AddCoinSettingsTask implements Runnable {
    // 0-2 load settings from the server, 3 and 4 hide the bonus offer views
    public final int kind;
    public final AddCoinActivity activity;

    public AddCoinSettingsTask(AddCoinActivity addCoinActivity, int i) {
        this.kind = i;
        this.activity = addCoinActivity;
    }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = this.activity;
        // Any kind above 3 or below 0 reaches default and hides the offer label.
        switch (this.kind) {
            case 0:
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "payment_switch.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // 10000 ms gives 10 seconds each to connect and to read; a
                    // SocketTimeoutException then lands in the catch.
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
                    // optBoolean yields false when status is missing, in which case nothing is
                    // changed and the activity keeps its earlier values.
                    if (jSONObject.optBoolean("status")) {
                        // These fields are written on the calling thread with no UI post.
                        // active_gateway defaults to "pay0" and ekqr_api_key to "" when absent.
                        addCoinActivity.activeGateway = jSONObject.optString("active_gateway", "pay0");
                        jSONObject.optString("pay0_api_key", "");
                        addCoinActivity.ekqrApiKey = jSONObject.optString("ekqr_api_key", "");
                        jSONObject.optString("payupi_api_key", "");
                        jSONObject.optString("imb_api_key", "");
                    }
                    return;
                } catch (Exception e) {
                    // Failures are only printed, and the activity's gateway fields stay as they
                    // were.
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "get_deposit_bonus.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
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
                    JSONObject jSONObject2 = new JSONObject(sb.toString());
                    // getBoolean throws when status is missing or not a boolean value. Like a
                    // network error, that is only printed and leaves the labels untouched.
                    if (jSONObject2.getBoolean("status")) {
                        String string = jSONObject2.getString("bonus_percent");
                        // The percent stays a string. AddCoinPaymentTask kind 3 formats it and
                        // sets the labels, which is why it is posted to the UI thread.
                        addCoinActivity.runOnUiThread(new AddCoinPaymentTask(addCoinActivity, string, 3));
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 2:
                try {
                    // The amount is fixed at 2000 in the query string.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "ApiController/deposit_bonus_offer?amount=2000").openConnection();
                    httpURLConnection.setRequestMethod("GET");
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
                    JSONObject jSONObject3 = new JSONObject(sb.toString());
                    // The reply is forwarded whatever its status, and PaymentErrorTask2 with code
                    // 3 reads it.
                    addCoinActivity.runOnUiThread(new PaymentErrorTask2(addCoinActivity, jSONObject3, 3));
                    return;
                } catch (Exception e3) {
                    // On any failure both bonus views are hidden, as two separate UI-thread tasks:
                    // kind 3 for the card and kind 4 for the label.
                    addCoinActivity.runOnUiThread(new AddCoinSettingsTask(addCoinActivity, 3));
                    addCoinActivity.runOnUiThread(new AddCoinSettingsTask(addCoinActivity, 4));
                }
                return;
            case 3:
                addCoinActivity.bonusOfferCard.setVisibility(View.GONE);
                return;
            default:
                addCoinActivity.bonusOfferLabel.setVisibility(View.GONE);
                return;
        }
    }
}
