/*
 * Applies a server JSON reply to AddCoinActivity's views, with branch choosing how. Branches 0, 1,
 * 2 and the default hide loadingBar and show a long toast of the reply's message, each with its
 * own fallback text. Branch 3 instead shows or hides the two notice text views according to the
 * reply's status flag. Because it touches views, it must run on the UI thread.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalvira.app.activityclass.AddCoinActivity;

import org.json.JSONObject;

public final class PaymentErrorTask2 implements Runnable {
    public final int branch;
    public final AddCoinActivity activity;
    public final JSONObject response;

    public PaymentErrorTask2(AddCoinActivity addCoinActivity, JSONObject jSONObject, int i) {
        this.branch = i;
        this.activity = addCoinActivity;
        this.response = jSONObject;
    }

    @Override
    public final void run() {
        JSONObject jSONObject = this.response;
        AddCoinActivity addCoinActivity = this.activity;
        switch (this.branch) {
            case 0:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                // optString returns the fallback text when "message" is absent, and the toast
                // duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(addCoinActivity, jSONObject.optString("message", "PayIndia order failed"), 1).show();
                return;
            case 1:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, jSONObject.optString("message", "Txn failed"), 1).show();
                return;
            case 2:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(addCoinActivity, jSONObject.optString("message", "Pay0 failed"), 1).show();
                return;
            case 3:
                // optBoolean gives false when "status" is missing or cannot be read as a boolean,
                // so such a reply hides both notices.
                if (jSONObject.optBoolean("status")) {
                    addCoinActivity.hindiTextView.setVisibility(View.VISIBLE);
                    addCoinActivity.englishTextView.setVisibility(View.VISIBLE);
                    addCoinActivity.hindiTextView.setText(jSONObject.optString("hindi_text"));
                    addCoinActivity.englishTextView.setText(jSONObject.optString("english_text"));
                    return;
                }
                addCoinActivity.hindiTextView.setVisibility(View.GONE);
                addCoinActivity.englishTextView.setVisibility(View.GONE);
                return;
            default:
                addCoinActivity.loadingBar.setVisibility(View.GONE);
                // Unlike the other branches, this one reads the "msg" key rather than "message".
                Toast.makeText(addCoinActivity, jSONObject.optString("msg", "Order failed"), 1).show();
                return;
        }
    }
}
