package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.responseclass.ClaimBonusResponse;
import com.jalvira.app.responseclass.GeboBonusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Raw callback shared by two requests. Mode 0 handles a bonus claim; any other mode handles bonus
 * status. The body is cast to that mode's type, so the mode must match the request.
 */
public final class BonusCallback implements Callback {
    public final GeboActivity geboActivity;
    public final int mode;

    public BonusCallback(GeboActivity geboActivity, int i) {
        this.mode = i;
        this.geboActivity = geboActivity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                // Cleared first so another claim can be sent whatever the outcome, pairing with
                // the flag set in GeboClickListener.
                geboActivity.dataLoaded = false;
                Object res = response.body();
                // A null body restores the claim button without any message.
                if (res == null) {
                    geboActivity.depositButton.setEnabled(true);
                    geboActivity.depositButton.setText("CLAIM NOW");

                } else {

                    ClaimBonusResponse clmRes = (ClaimBonusResponse) res;

                    if (clmRes.getStatus().equalsIgnoreCase("success")) {
                        // refreshing = true marks the bonus as claimed, so later taps are ignored.
                        geboActivity.refreshing = true;
                        geboActivity.depositButton.setText("CLAIMED");

                        geboActivity.depositButton.setEnabled(false);

                        AppPrefs.saveCoins(geboActivity, String.valueOf(clmRes.getBalance()));
                        geboActivity.updateBalance();
                        Toast.makeText(geboActivity, clmRes.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        geboActivity.depositButton.setEnabled(true);
                        geboActivity.depositButton.setText("CLAIM NOW");
                        Toast.makeText(geboActivity, clmRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                GeboBonusResponse bonusRes = (GeboBonusResponse) response.body();
                if (bonusRes != null) {
                    String status = bonusRes.getStatus();

                    // The literal is the receiver, so a null status simply fails this check.
                    if ("success".equalsIgnoreCase(status)) {

                        Log.d("GEBO", "Bonus = " + bonusRes.getBonus());
                        Log.d("GEBO", "Claimed = " + bonusRes.getClaimed());

                        geboActivity.titleText.setText("₹" + bonusRes.getBonus());

                        // Only claimed == 1 counts as claimed; any other value leaves the button
                        // enabled.
                        geboActivity.refreshing = (bonusRes.getClaimed() == 1);
                        if (geboActivity.refreshing) {
                            geboActivity.depositButton.setEnabled(false);

                            geboActivity.depositButton.setText("CLAIMED");

                        } else {
                            geboActivity.depositButton.setEnabled(true);
                            geboActivity.depositButton.setText("CLAIM NOW");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Only mode 0 reacts to failure. A failed status request leaves the button as it was.
        switch (mode) {
            case 0:
                geboActivity.dataLoaded = false;
                geboActivity.depositButton.setEnabled(true);
                geboActivity.depositButton.setText("CLAIM NOW");
                Toast.makeText(geboActivity, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}
