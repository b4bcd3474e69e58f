/*
 * Listens for both success and error from a Volley request and writes the wallet balance into the
 * activity's balanceText. A reply with success true shows "winning" after the rupee sign, while a
 * false flag, JSON that fails to parse, a missing key or a network error all show "0".
 */
package app.listeners;

import com.jalvira.app.activityclass.GeboWalletActivity;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WalletBalanceCallback implements Response.Listener<String>, Response.ErrorListener {
    public final GeboWalletActivity activity;

    public WalletBalanceCallback(final GeboWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.balanceText.setText("0");
    }

    @Override
    public void onResponse(final String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                activity.balanceText.setText("\u20b9" + object.getString("winning"));
            } else {
                activity.balanceText.setText("0");
            }
        } catch (Exception e) {
            activity.balanceText.setText("0");
        }
    }
}
