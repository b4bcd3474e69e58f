/*
 * Sends one withdrawal request as a URL-encoded form POST and delivers a JSON text reply to the
 * activity through the given Handler. A blank or null token skips the network and yields a canned
 * error. Any exception, including a null field reaching URLEncoder, becomes an error JSON, so the
 * activity gets a reply on every path. After posting GeboResponseTask with code 14, it shuts down
 * the executor it was given.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.jalvira.app.activityclass.GeboWithdrawActivity;

import app.network.ServerConfig;
import app.dispatch.GeboResponseTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class GeboWithdrawTask implements Runnable {
    public final GeboWithdrawActivity activity;
    public final String token;
    public final String amount;
    public final String method;
    public final String bankName;
    public final String holderName;
    public final String accountNo;
    public final String ifsc;
    public final String upiMobile;
    public final Handler handler;
    public final ExecutorService executor;

    public GeboWithdrawTask(GeboWithdrawActivity activity, String token, String amount, String method, String bankName, String holderName, String accountNo, String ifsc, String upiMobile, Handler handler, ExecutorService executor) {
        this.activity = activity;
        this.token = token;
        this.amount = amount;
        this.method = method;
        this.bankName = bankName;
        this.holderName = holderName;
        this.accountNo = accountNo;
        this.ifsc = ifsc;
        this.upiMobile = upiMobile;
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public final void run() {
        String response;
        try {
            // The token is trimmed before the emptiness check and again before encoding, so "  "
            // counts as missing.
            if (token != null && !token.trim().isEmpty()) {
                // Every field is encoded as UTF-8, so spaces or & in names and bank details cannot
                // break the form. Here the token travels in the body, not in a header.
                String body = "token=" + URLEncoder.encode(token.trim(), "UTF-8")
                        + "&amount=" + URLEncoder.encode(amount, "UTF-8")
                        + "&method=" + URLEncoder.encode(method, "UTF-8")
                        + "&bank_name=" + URLEncoder.encode(bankName, "UTF-8")
                        + "&holder_name=" + URLEncoder.encode(holderName, "UTF-8")
                        + "&account_no=" + URLEncoder.encode(accountNo, "UTF-8")
                        + "&ifsc=" + URLEncoder.encode(ifsc, "UTF-8")
                        + "&upi_mobile=" + URLEncoder.encode(upiMobile, "UTF-8");
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "gebo_withdraw_request.php").openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                // 20000 ms allows 20 seconds each to connect and to read.
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(20000);
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();
                // getResponseCode completes the request and waits for the status. For example, 200
                // reads the input stream and 422 reads the error stream.
                int responseCode = httpURLConnection.getResponseCode();
                // Non-2xx responses still carry a body in the error stream
                InputStream inputStream = (responseCode < 200 || responseCode >= 300) ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
                // getErrorStream can return null when the server sent no body, which leaves
                // response as an empty string.
                if (inputStream != null) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) break;
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    response = sb.toString();
                } else {
                    response = "";
                }
                // disconnect runs only on this path; an exception skips it.
                httpURLConnection.disconnect();
            } else {
                // Built by hand so the activity handles a missing login like any other server
                // error reply.
                response = "{\"status\":\"error\",\"message\":\"Login token missing. Please login again.\"}";
            }
        } catch (Exception e) {
            // The exception message is quoted as a JSON string, so quotes in it keep the text valid.
            response = "{\"status\":\"error\",\"message\":" + JSONObject.quote("Server error: " + e.getMessage()) + "}";
            Log.e("GEBO_WITHDRAW", "Error", e);
        }
        Log.d("GEBO_WITHDRAW", "Response: " + response);
        // The reply reaches the activity only through the Handler's thread, never directly from
        // this worker.
        handler.post(new GeboResponseTask(14, activity, response));
        // shutdown lets already-submitted tasks finish but rejects new ones, so this executor
        // cannot take another request afterwards.
        executor.shutdown();
    }
}
