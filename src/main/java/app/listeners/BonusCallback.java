/*
 * Handles replies to two bonus requests for the Gebo screen, chosen by mode. Mode 0 is the claim
 * request sent by GeboClickListener; any other mode reads the bonus amount and whether it is
 * already claimed. Both modes write the activity's shared bonusClaimed flag and claimButton, and
 * mode 0 also clears claimPending so a new claim can be sent. On failure only mode 0 reacts,
 * restoring the button and showing a network-error toast.
 */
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
 * The raw Callback type lets one class serve two body types; each mode casts the body to the type
 * it expects.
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
                // Cleared on every claim reply, with or without a body, so the guard in
                // GeboClickListener accepts the next tap.
                geboActivity.claimPending = false;
                Object res = response.body();
                // A null body, such as from a non-2xx reply, restores the button silently with no
                // message.
                if (res == null) {
                    geboActivity.claimButton.setEnabled(true);
                    geboActivity.claimButton.setText("CLAIM NOW");

                } else {

                    ClaimBonusResponse clmRes = (ClaimBonusResponse) res;

                    if (clmRes.getStatus().equalsIgnoreCase("success")) {
                        // bonusClaimed = true marks the bonus as claimed, so later taps are ignored.
                        geboActivity.bonusClaimed = true;
                        geboActivity.claimButton.setText("CLAIMED");

                        geboActivity.claimButton.setEnabled(false);

                        // The balance from the reply is stored as a string before updateBalance
                        // refreshes the screen from it.
                        AppPrefs.saveCoins(geboActivity, String.valueOf(clmRes.getBalance()));
                        geboActivity.updateBalance();
                        Toast.makeText(geboActivity, clmRes.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        geboActivity.claimButton.setEnabled(true);
                        geboActivity.claimButton.setText("CLAIM NOW");
                        Toast.makeText(geboActivity, clmRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // A null body or a status other than success leaves the bonus text and button as
                // they were.
                GeboBonusResponse bonusRes = (GeboBonusResponse) response.body();
                if (bonusRes != null) {
                    String status = bonusRes.getStatus();

                    if ("success".equalsIgnoreCase(status)) {

                        Log.d("GEBO", "Bonus = " + bonusRes.getBonus());
                        Log.d("GEBO", "Claimed = " + bonusRes.getClaimed());

                        geboActivity.bonusText.setText("₹" + bonusRes.getBonus());

                        // Only a claimed value of 1 counts as claimed; 0 or any other number
                        // re-enables the button with CLAIM NOW.
                        geboActivity.bonusClaimed = (bonusRes.getClaimed() == 1);
                        if (geboActivity.bonusClaimed) {
                            geboActivity.claimButton.setEnabled(false);

                            geboActivity.claimButton.setText("CLAIMED");

                        } else {
                            geboActivity.claimButton.setEnabled(true);
                            geboActivity.claimButton.setText("CLAIM NOW");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The switch has only case 0, so failures of the bonus-status request change nothing on
        // screen.
        switch (mode) {
            case 0:
                geboActivity.claimPending = false;
                geboActivity.claimButton.setEnabled(true);
                geboActivity.claimButton.setText("CLAIM NOW");
                Toast.makeText(geboActivity, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }
}
