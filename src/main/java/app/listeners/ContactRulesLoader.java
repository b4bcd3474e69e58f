/*
 * Loads the rules shown on the contact screen. Mode 0 does blocking network I/O, so it must run
 * off the main thread. It sends a GET for contact_rules.php, parses the JSON, fills empty limits
 * from stored preferences and builds an HTML summary, which a GeboResponseTask posts to the UI
 * thread; it also stores the Telegram link on the activity. Any exception in that path posts this
 * class again with mode 1, which only shows a failure toast on the UI thread. A reply whose status
 * is not true ends silently, with no toast and no update.
 */
package app.listeners;

import android.widget.Toast;

import com.jalvira.app.activityclass.ContactInfoActivity;

import app.dispatch.GeboResponseTask;
import app.network.ServerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContactRulesLoader implements Runnable {
    public final int mode;
    public final ContactInfoActivity activity;

    public ContactRulesLoader(ContactInfoActivity contactInfoActivity, int i) {
        this.mode = i;
        this.activity = contactInfoActivity;
    }

    @Override
    public final void run() {
        ContactInfoActivity contactInfoActivity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    String label;
                    // Connect and read timeouts are 10 s each; a timeout throws and ends in the
                    // catch.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(ServerConfig.getApiUrl() + "contact_rules.php").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(10000);
                    // getInputStream throws for HTTP error codes, so a 4xx or 5xx reply also
                    // reaches the failure toast. The reader uses the platform default charset.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Lines are joined without separators, which is harmless for JSON because
                        // newlines there are only whitespace.
                        stringBuilder.append(readLine);
                    }
                    bufferedReader.close();
                    JSONObject jSONObject2 = new JSONObject(stringBuilder.toString());
                    // optBoolean returns false for a missing key or a value it cannot read as a
                    // boolean, so such a reply returns here.
                    if (!jSONObject2.optBoolean("status")) {
                        return;
                    }
                    // getJSONObject throws if "data" is absent or not an object, which routes to
                    // the failure toast.
                    jSONObject2 = jSONObject2.getJSONObject("data");
                    String minDeposit = jSONObject2.optString("minimum_deposit", "");
                    String minWithdraw = jSONObject2.optString("minimum_withdraw", "");
                    String maxWithdraw = jSONObject2.optString("maximum_withdraw", "");
                    String openTime = jSONObject2.optString("withdraw_open_time", "");
                    String closeTime = jSONObject2.optString("withdraw_close_time", "");
                    // Commission defaults to "0" and the per-rate amounts below to "10" and "0";
                    // the other strings default to empty.
                    String commission = jSONObject2.optString("commission_percent", "0");
                    // Set on the activity from this worker thread, before the UI post, so the
                    // Telegram click handler can read it later.
                    contactInfoActivity.telegramLink = jSONObject2.optString("telegram_link", "");
                    // Fall back to locally stored limits when the server leaves them empty
                    if (minDeposit.isEmpty()) {
                        // Each empty limit is replaced by a stored preference, with a fixed
                        // default passed in: 500 here, 1000 and 100000 below.
                        minDeposit = contactInfoActivity.getPref("minAddamountPoints", "500");
                    }
                    if (minWithdraw.isEmpty()) {
                        minWithdraw = contactInfoActivity.getPref("minextractcoins", "1000");
                    }
                    if (maxWithdraw.isEmpty()) {
                        maxWithdraw = contactInfoActivity.getPref("maxextractcoins", "100000");
                    }
                    StringBuilder rulesHtml = new StringBuilder();
                    JSONArray optJSONArray = jSONObject2.optJSONArray("game_rates");
                    if (optJSONArray != null) {
                        // Each rate becomes one green line. Example: name "Jodi", cost "10" and
                        // earning "950" give "Jodi Rate: ₹10 → ₹950".
                        for (int index = 0; index < optJSONArray.length(); index++) {
                            jSONObject2 = optJSONArray.getJSONObject(index);
                            StringBuilder nameBuilder = new StringBuilder();
                            nameBuilder.append(jSONObject2.optString("name", "").trim());
                            nameBuilder.append("");
                            // The match is case-insensitive and checked in the order left, right,
                            // jodi, so a name containing both "left" and "jodi" gets the Andar
                            // label.
                            String lowerName = nameBuilder.toString().toLowerCase();
                            if (lowerName.contains("left")) {
                                label = "Andar Haruf";
                            } else {
                                if (lowerName.contains("right")) {
                                    label = "Bahar Haruf";
                                } else {
                                    if (lowerName.contains("jodi")) {
                                        label = "Jodi Rate";
                                    } else {
                                        StringBuilder labelBuilder = new StringBuilder();
                                        // Any other name is shown trimmed, exactly as the server
                                        // sent it.
                                        labelBuilder.append(jSONObject2.optString("name", "").trim());
                                        labelBuilder.append("");
                                        label = labelBuilder.toString();
                                    }
                                }
                            }
                            rulesHtml.append("<font color='#138A19'>🟢 <b>");
                            rulesHtml.append(label);
                            StringBuilder amountsBuilder = new StringBuilder();
                            amountsBuilder.append(":</b> ₹");
                            amountsBuilder.append(jSONObject2.optString("cost_amount", "10"));
                            amountsBuilder.append(" → ₹");
                            amountsBuilder.append(jSONObject2.optString("earning_amount", "0"));
                            amountsBuilder.append("</font><br>");
                            rulesHtml.append(amountsBuilder.toString());
                        }
                    }
                    // Fixed lines follow the rates in this order: deposit, the withdrawal limits,
                    // the withdrawal hours and the referral commission.
                    rulesHtml.append("<font color='#138A19'>🟢 <b>Min Deposit:</b> ₹");
                    rulesHtml.append(minDeposit);
                    rulesHtml.append("</font><br>");
                    rulesHtml.append("<font color='#F01818'>🔴 <b>Min Withdrawal:</b> ₹");
                    rulesHtml.append(minWithdraw);
                    rulesHtml.append("</font><br>");
                    rulesHtml.append("\ud83d\udd1d <b>Max Withdrawal/day:</b> ₹");
                    rulesHtml.append(maxWithdraw);
                    rulesHtml.append("<br>");
                    rulesHtml.append("⏰ <b>Time:</b> ");
                    // Empty open and close times are not replaced, so the time line then shows
                    // only the connecting words.
                    rulesHtml.append(openTime);
                    rulesHtml.append(" से ");
                    rulesHtml.append(closeTime);
                    rulesHtml.append(" तक<br>");
                    rulesHtml.append("🔁 <b>Refer:</b> ");
                    rulesHtml.append(commission);
                    rulesHtml.append("% Commission Lifetime");
                    // GeboResponseTask with code 10 receives the activity and the HTML.
                    // runOnUiThread is needed because views may only be changed on the main
                    // thread.
                    contactInfoActivity.runOnUiThread(new GeboResponseTask(10, contactInfoActivity, rulesHtml.toString()));
                } catch (Exception e) {
                    contactInfoActivity.runOnUiThread(new ContactRulesLoader(contactInfoActivity, 1));
                }
                return;
            default:
                // Any mode other than 0 lands here; the loader posts it with mode 1 from its catch
                // block.
                Toast.makeText(contactInfoActivity, "Rules load failed", 0).show();
                return;
        }
    }
}
