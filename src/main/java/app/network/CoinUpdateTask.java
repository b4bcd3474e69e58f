package app.network;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Kind 1 pays a create_payment txn in the chosen UPI app (a upi://pay intent; ALL lets Android ask),
 * and AddCoinActivity checks it when the user comes back (request 889). Kind 0 asks the server for the
 * state of a payment order on a worker thread; the server adds the coins once when the order is paid.
 * The reply is shown on the UI thread.
 */
public final class CoinUpdateTask implements Runnable {
    public final AddCoinActivity activity;
    public final String txnId;
    public final int amount;
    public final int kind;
    /**
     * The reply is null during the network pass. Once set, it sends the next run to the display
     * branch.
     */
    private JSONObject reply;

    public CoinUpdateTask(AddCoinActivity activity, String txnId, int amount, int kind) {
        this.activity = activity;
        this.txnId = txnId;
        this.amount = amount;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            JSONObject order = activity.upiOrder;
            // The amount is written with two decimals: 150 becomes "150.00". The order's note and
            // payee fields come from activity.upiOrder, and setPackage limits the intent to the
            // chosen app.
            Intent pay = new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("upi").authority("pay")
                    .appendQueryParameter("pa", order.optString("payee_vpa")).appendQueryParameter("pn", order.optString("payee_name"))
                    .appendQueryParameter("tr", txnId).appendQueryParameter("tn", order.optString("note"))
                    .appendQueryParameter("am", amount + ".00").appendQueryParameter("cu", "INR").build())
                    .setPackage(activity.paymentMethod.packageName);
            // The activity is started on the UI thread. ActivityNotFoundException is thrown when
            // no installed app handles the intent, and the catch then hides the loading bar.
            activity.runOnUiThread(() -> {
                try {
                    activity.startActivityForResult(pay, 889);
                } catch (ActivityNotFoundException e) {
                    activity.loadingBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Required UPI App Not Installed", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // This is the second pass, already on the UI thread.
        if (reply != null) {
            activity.loadingBar.setVisibility(View.GONE);
            // Coins are saved only when the status is "success". The message is shown either way,
            // with a fallback text when the reply has none.
            if ("success".equalsIgnoreCase(reply.optString("status"))) {
                AppPrefs.saveCoins(activity, reply.optString("available_points"));
            }
            Toast.makeText(activity, reply.optString("message", "Payment check failed"), Toast.LENGTH_LONG).show();
            return;
        }
        // This is the first pass, on the worker thread. This request bypasses Retrofit and builds
        // its URL from the same base URL.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "ApiController/check_order_status").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The token goes in a request header here, unlike the Retrofit calls, which send it as
            // a form field.
            connection.setRequestProperty("token", AppPrefs.getToken(activity));
            try (OutputStream out = connection.getOutputStream()) {
                // The order id is URL-encoded. The amount is an int and needs no encoding.
                out.write(("order_id=" + URLEncoder.encode(txnId, "UTF-8") + "&amount=" + amount).getBytes("UTF-8"));
            }
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                // Lines are joined with no separator, which is harmless for a JSON body.
                for (String line; (line = reader.readLine()) != null; ) sb.append(line);
            }
            // A reply that is not JSON throws a JSONException, which the catch below handles.
            reply = new JSONObject(sb.toString());
        } catch (Exception e) {
            // Any failure becomes a reply holding only a message. It has no status, so the display
            // pass saves no coins.
            reply = new JSONObject();
            try {
                reply.put("message", "Payment check failed: " + e.getMessage());
            } catch (Exception ignored) {
            }
        }
        // reply is now set, so this run of the same object goes to the display branch.
        activity.runOnUiThread(this);
    }
}
