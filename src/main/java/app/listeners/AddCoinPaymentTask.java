/*
 * Runs one of five jobs for the coin top-up screen, chosen by kind: four create a deposit order by
 * POSTing the URL-encoded amount with the stored sign-in token to a gateway endpoint, and one
 * writes a bonus percentage into eight labels. The network kinds block on HTTP, so they are meant
 * for a background thread. Kind 3 sets view text, so it must run on the UI thread, which is how
 * AddCoinSettingsTask posts it. Each network outcome (success, error status or exception) goes
 * back to the activity as a separate task posted with runOnUiThread.
 */
package app.listeners;

import android.content.Context;

import com.jalvira.app.activityclass.AddCoinActivity;

import app.network.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class AddCoinPaymentTask implements Runnable {
    // Selects the payment gateway request (0, 1, 2, default) or the bonus label update (3)
    public final int kind;
    public final AddCoinActivity activity;
    /**
     * Holds the amount for the payment kinds and the bonus percent text for kind 3.
     */
    public final String value;

    public AddCoinPaymentTask(AddCoinActivity activity, String value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        AddCoinActivity addCoinActivity = activity;
        String str = value;
        // Cases 0, 1, 2 and default each create a payment through a different gateway endpoint and
        // post a PaymentResultTask2 with a gateway code (3, 1, 2, 0) the launcher uses to choose
        // the flow.
        switch (kind) {
            case 0: {
                try {
                    // URLEncoder makes the amount safe for the form, so a value like "10 0" is
                    // sent as "10+0" and an & or = in it cannot add extra fields.
                    String body = "amount=" + URLEncoder.encode(str, "UTF-8");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "ApiController/create_pay0_payment").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The token is read from the "appName" preferences under SignInToken and sent
                    // as a custom token header rather than in the body.
                    httpURLConnection.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                    // The body must be written before getInputStream, which completes the request
                    // and waits for the reply.
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(body.getBytes("UTF-8"));
                    outputStream.flush();
                    outputStream.close();
                    // For an HTTP error status getInputStream throws, so such replies reach the
                    // catch as an exception rather than the error-status branch.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    // Lines are joined with no separator, because readLine drops line breaks; JSON
                    // parsing does not depend on them.
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    JSONObject jSONObject = new JSONObject(sb.toString());
                    // The status is compared case-insensitively, so "SUCCESS" also passes. A
                    // missing status gives "" from optString and takes the error path.
                    if ("success".equalsIgnoreCase(jSONObject.optString("status"))) {
                        // getJSONObject and getString throw JSONException when data, payment_url
                        // or order_id is absent, which sends even a successful status down the
                        // exception path.
                        JSONObject data = jSONObject.getJSONObject("data");
                        String paymentUrl = data.getString("payment_url");
                        String orderId = data.getString("order_id");
                        // The return keeps the error task below from also being posted.
                        addCoinActivity.runOnUiThread(new PaymentResultTask2(addCoinActivity, paymentUrl, orderId, 3));
                        return;
                    }
                    // Error code 2 here, while the exception below uses 3. Each case passes its
                    // own pair: case 1 uses 1 and 1, case 2 uses 4 and 2, and default uses 0 and
                    // 0.
                    addCoinActivity.runOnUiThread(new PaymentErrorTask2(addCoinActivity, jSONObject, 2));
                    return;
                } catch (Exception e) {
                    addCoinActivity.runOnUiThread(new PaymentExceptionTask(addCoinActivity, e, 3));
                }
                return;
            }
            case 1: {
                try {
                    String body = "amount=" + URLEncoder.encode(str, "UTF-8");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "ApiController/create_payment").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpURLConnection.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(body.getBytes("UTF-8"));
                    outputStream.flush();
                    outputStream.close();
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
                    if ("success".equalsIgnoreCase(jSONObject.optString("status"))) {
                        // This gateway alone keeps the whole data object on the activity in
                        // upiOrder, and passes the original amount rather than a payment URL,
                        // together with txn_id. upiOrder is assigned before txn_id is read, so if
                        // txn_id is missing upiOrder is still set while the exception task is
                        // posted.
                        addCoinActivity.upiOrder = jSONObject.getJSONObject("data");
                        String txnId = jSONObject.getJSONObject("data").getString("txn_id");
                        addCoinActivity.runOnUiThread(new PaymentResultTask2(addCoinActivity, str, txnId, 1));
                        return;
                    }
                    addCoinActivity.runOnUiThread(new PaymentErrorTask2(addCoinActivity, jSONObject, 1));
                    return;
                } catch (Exception e) {
                    addCoinActivity.runOnUiThread(new PaymentExceptionTask(addCoinActivity, e, 1));
                }
                return;
            }
            case 2: {
                try {
                    String body = "amount=" + URLEncoder.encode(str, "UTF-8");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "ApiController/create_imb_payment").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(body.getBytes());
                    outputStream.flush();
                    outputStream.close();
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
                    if ("success".equalsIgnoreCase(jSONObject.optString("status"))) {
                        JSONObject data = jSONObject.getJSONObject("data");
                        String paymentUrl = data.getString("payment_url");
                        String orderId = data.getString("order_id");
                        addCoinActivity.runOnUiThread(new PaymentResultTask2(addCoinActivity, paymentUrl, orderId, 2));
                        return;
                    }
                    addCoinActivity.runOnUiThread(new PaymentErrorTask2(addCoinActivity, jSONObject, 4));
                    return;
                } catch (Exception e) {
                    addCoinActivity.runOnUiThread(new PaymentExceptionTask(addCoinActivity, e, 2));
                }
                return;
            }
            case 3: {
                try {
                    // Double.parseDouble ignores surrounding whitespace and throws for text such
                    // as "abc", which the catch then shows verbatim.
                    double parseDouble = Double.parseDouble(str);
                    int whole = (int) parseDouble;
                    // Whole numbers drop the decimal: "10" parses to 10.0, which equals (int) 10,
                    // giving "+10% Bonus". "12.5" casts to 12, which differs, so the label is
                    // "+12.5% Bonus". Values beyond int range clamp on the cast and print in
                    // double form, e.g. "1.0E10".
                    String label = "+" + (parseDouble == whole ? String.valueOf(whole) : String.valueOf(parseDouble)) + "% Bonus";
                    // All eight labels get the same text, in both branches.
                    addCoinActivity.bonusLabel1.setText(label);
                    addCoinActivity.bonusLabel2.setText(label);
                    addCoinActivity.bonusLabel3.setText(label);
                    addCoinActivity.bonusLabel4.setText(label);
                    addCoinActivity.bonusLabel5.setText(label);
                    addCoinActivity.bonusLabel6.setText(label);
                    addCoinActivity.bonusLabel7.setText(label);
                    addCoinActivity.bonusLabel8.setText(label);
                } catch (Exception e) {
                    // The raw string is used unchanged, so "abc" becomes "+abc% Bonus".
                    String label = "+" + str + "% Bonus";
                    addCoinActivity.bonusLabel1.setText(label);
                    addCoinActivity.bonusLabel2.setText(label);
                    addCoinActivity.bonusLabel3.setText(label);
                    addCoinActivity.bonusLabel4.setText(label);
                    addCoinActivity.bonusLabel5.setText(label);
                    addCoinActivity.bonusLabel6.setText(label);
                    addCoinActivity.bonusLabel7.setText(label);
                    addCoinActivity.bonusLabel8.setText(label);
                }
                return;
            }
            // Any kind other than 0 to 3, negatives included, starts a createPayIndiaOrder request
            // whose success reports result code 0.
            default: {
                try {
                    String body = "amount=" + URLEncoder.encode(str, "UTF-8");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "ApiController/createPayIndiaOrder").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpURLConnection.setRequestProperty("token", addCoinActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(body.getBytes("UTF-8"));
                    outputStream.flush();
                    outputStream.close();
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
                    if ("success".equalsIgnoreCase(jSONObject.optString("status"))) {
                        JSONObject data = jSONObject.getJSONObject("data");
                        String paymentUrl = data.getString("payment_url");
                        String orderId = data.getString("order_id");
                        addCoinActivity.runOnUiThread(new PaymentResultTask2(addCoinActivity, paymentUrl, orderId, 0));
                        return;
                    }
                    addCoinActivity.runOnUiThread(new PaymentErrorTask2(addCoinActivity, jSONObject, 0));
                    return;
                } catch (Exception e) {
                    // Only this case also prints the stack trace before posting the exception
                    // task.
                    e.printStackTrace();
                    addCoinActivity.runOnUiThread(new PaymentExceptionTask(addCoinActivity, e, 0));
                }
                return;
            }
        }
    }
}
