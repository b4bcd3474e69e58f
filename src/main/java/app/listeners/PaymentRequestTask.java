/*
 * Asks the backend to create a payment for the given amount, with one endpoint for each mode, and
 * hands the outcome to the UI thread. Each branch posts the amount as a form field with the
 * sign-in token header, reads the whole reply, parses it as JSON, then posts a PaymentResultTask
 * on status success, a PaymentFailureTask for any other status, or a PaymentErrorTask when any
 * step throws. All network work runs on the calling thread. On the main thread Android throws
 * NetworkOnMainThreadException, which the catch blocks would turn into an error toast.
 */
package app.listeners;

import android.content.Context;

import com.jalvira.app.activityclass.GeboAddFundActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.network.ServerConfig;

public final class PaymentRequestTask implements Runnable {

    /**
     * Chooses the endpoint: 0 is create_imb_payment, 1 is create_payment, 2 is
     * create_pay0_payment, and any other value is createPayIndiaOrder.
     */
    public final int mode;
    public final GeboAddFundActivity activity;
    /**
     * Sent as text after URL encoding. Mode 1 later hands it to PaymentResultTask, which parses it
     * as an int.
     */
    public final String amount;

    public PaymentRequestTask(final GeboAddFundActivity activity, final String amount, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        final GeboAddFundActivity activity = this.activity;
        final String amount = this.amount;
        switch (mode) {
            // Mode 0 sends no Content-Type header and encodes the body with the platform default
            // charset.
            case 0:
                {
                    try {
                        // A null amount makes encode throw, and the catch below turns that into an
                        // error toast.
                        String body = "amount=" + URLEncoder.encode(amount, "UTF-8");
                        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getApiUrl()
                                + "ApiController/create_imb_payment").openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        // The token comes from the "appName" preferences under "SignInToken" and
                        // goes in a custom "token" header.
                        connection.setRequestProperty("token",
                                activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                        // getOutputStream connects, so every request property has to be set before
                        // this point; setting one after connecting throws IllegalStateException.
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(body.getBytes());
                        outputStream.flush();
                        outputStream.close();
                        // HttpURLConnection throws here for HTTP status 400 and above, so those
                        // replies reach the catch as errors and never reach PaymentFailureTask.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder builder = new StringBuilder();
                        // readLine removes the line breaks, so a reply that spans several lines is
                        // joined into one string before parsing.
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        JSONObject response = new JSONObject(builder.toString());
                        // The comparison ignores case, and optString gives an empty string when
                        // "status" is missing, so such a reply counts as a failure.
                        if ("success".equalsIgnoreCase(response.optString("status"))) {
                            // getJSONObject and getString throw when a key is missing, so a
                            // success reply without these fields ends in the error toast.
                            JSONObject data = response.getJSONObject("data");
                            String paymentUrl = data.getString("payment_url");
                            String orderId = data.getString("order_id");
                            // Result mode 0 opens the payment page tagged with gateway "imb".
                            activity.runOnUiThread(new PaymentResultTask(activity, paymentUrl, orderId, 0));
                            return;
                        }
                        // Failure mode 3 takes its text from the reply's "msg" key.
                        activity.runOnUiThread(new PaymentFailureTask(activity, response, 3));
                        return;
                    } catch (Exception e) {
                        activity.runOnUiThread(new PaymentErrorTask(activity, e, 0));
                    }
                    // Reached only after the catch; each case ends in return, so control never
                    // falls into the next case.
                    return;
                }
            case 1:
                {
                    try {
                        // Unlike mode 0, this branch and the two after it set an explicit form
                        // Content-Type and encode the body as UTF-8.
                        String body = "amount=" + URLEncoder.encode(amount, "UTF-8");
                        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getApiUrl()
                                + "ApiController/create_payment").openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("token",
                                activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(body.getBytes("UTF-8"));
                        outputStream.flush();
                        outputStream.close();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        JSONObject response = new JSONObject(builder.toString());
                        if ("success".equalsIgnoreCase(response.optString("status"))) {
                            // Only txn_id is read from data. The amount itself becomes the
                            // payload, so result mode 3 can parse it and start a TransactionTask.
                            String txnId = response.getJSONObject("data").getString("txn_id");
                            activity.runOnUiThread(new PaymentResultTask(activity, amount, txnId, 3));
                            return;
                        }
                        // Failure modes are not aligned with request modes: 0 maps to 3, 1 to 2, 2
                        // to 1, and any other mode to 0.
                        activity.runOnUiThread(new PaymentFailureTask(activity, response, 2));
                        return;
                    } catch (Exception e) {
                        // Error mode 3 prefixes the message with "Backend Error".
                        activity.runOnUiThread(new PaymentErrorTask(activity, e, 3));
                    }
                    return;
                }
            case 2:
                {
                    try {
                        // Builds the same request as mode 1, but against create_pay0_payment.
                        String body = "amount=" + URLEncoder.encode(amount, "UTF-8");
                        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getApiUrl()
                                + "ApiController/create_pay0_payment").openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("token",
                                activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(body.getBytes("UTF-8"));
                        outputStream.flush();
                        outputStream.close();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        JSONObject response = new JSONObject(builder.toString());
                        if ("success".equalsIgnoreCase(response.optString("status"))) {
                            JSONObject data = response.getJSONObject("data");
                            String paymentUrl = data.getString("payment_url");
                            String orderId = data.getString("order_id");
                            // Result mode 2 opens the payment page without a gateway extra.
                            activity.runOnUiThread(new PaymentResultTask(activity, paymentUrl, orderId, 2));
                            return;
                        }
                        // Failure mode 1 falls back to "Pay0 failed".
                        activity.runOnUiThread(new PaymentFailureTask(activity, response, 1));
                        return;
                    } catch (Exception e) {
                        activity.runOnUiThread(new PaymentErrorTask(activity, e, 2));
                    }
                    return;
                }
            default:
                {
                    try {
                        // Covers mode 3 and every other value not matched above.
                        String body = "amount=" + URLEncoder.encode(amount, "UTF-8");
                        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getApiUrl()
                                + "ApiController/createPayIndiaOrder").openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("token",
                                activity.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null));
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(body.getBytes("UTF-8"));
                        outputStream.flush();
                        outputStream.close();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        JSONObject response = new JSONObject(builder.toString());
                        if ("success".equalsIgnoreCase(response.optString("status"))) {
                            JSONObject data = response.getJSONObject("data");
                            String paymentUrl = data.getString("payment_url");
                            String orderId = data.getString("order_id");
                            // Result mode 1 tags the payment page with gateway "payupi".
                            activity.runOnUiThread(new PaymentResultTask(activity, paymentUrl, orderId, 1));
                            return;
                        }
                        activity.runOnUiThread(new PaymentFailureTask(activity, response, 0));
                        return;
                    } catch (Exception e) {
                        // This is the only branch that also prints the stack trace before showing
                        // the toast.
                        e.printStackTrace();
                        activity.runOnUiThread(new PaymentErrorTask(activity, e, 1));
                    }
                    return;
                }
        }
    }
}
