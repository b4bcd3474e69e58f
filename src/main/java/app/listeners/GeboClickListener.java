/*
 * Routes clicks on the Gebo screen by an action code fixed at construction. Most codes start
 * another activity. Code 2 opens the navigation drawer from the start edge, 5 runs a VideoOpenTask
 * off the UI thread, and 8 sends a bonus claim. Any code not matched by a case requests referral
 * data. The claim and referral requests read SignInToken from the "appName" preferences and pass
 * replies to BonusCallback or ReferralCallback, which then update GeboActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.activityclass.GeboAddFundActivity;
import com.jalvira.app.activityclass.GeboProfileActivity;
import com.jalvira.app.activityclass.GeboWalletActivity;
import com.jalvira.app.activityclass.GeboWithdrawActivity;
import com.jalvira.app.activityclass.HelpSupportActivity;
import com.jalvira.app.activityclass.LeaderboardActivity;
import com.jalvira.app.activityclass.PlayingPicturesActivity;

import app.network.ApiClient;
import app.transport2.VideoOpenTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GeboClickListener implements View.OnClickListener {
    public final int action;
    public final GeboActivity geboActivity;

    public GeboClickListener(GeboActivity geboActivity, int action) {
        this.action = action;
        this.geboActivity = geboActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                geboActivity.startActivity(new Intent(geboActivity, HelpSupportActivity.class));
                break;
            }
            case 1: {
                geboActivity.startActivity(new Intent(geboActivity, GeboProfileActivity.class));
                break;
            }
            case 2:
                geboActivity.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 3: {
                geboActivity.startActivity(new Intent(geboActivity, GeboAddFundActivity.class));
                break;
            }
            case 4: {
                geboActivity.startActivity(new Intent(geboActivity, GeboWithdrawActivity.class));
                break;
            }
            case 5: {
                // Each click creates its own single-thread executor and passes it to the task with
                // a Handler bound to the main looper, so work posted through the handler runs on
                // the UI thread.
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new VideoOpenTask(geboActivity, handler, executor, 7));
                break;
            }
            case 6: {
                // Action 6 opens the same profile screen as action 1.
                geboActivity.startActivity(new Intent(geboActivity, GeboProfileActivity.class));
                break;
            }
            case 7: {
                geboActivity.startActivity(new Intent(geboActivity, PlayingPicturesActivity.class));
                break;
            }
            case 8:
                // A claim is sent only when the bonus is not already claimed (bonusClaimed false)
                // and no claim is in flight (claimPending false).
                if (!geboActivity.bonusClaimed && !geboActivity.claimPending) {
                    // claimPending is set before the request so rapid taps send one request.
                    // BonusCallback mode 0 clears it on response or failure.
                    geboActivity.claimPending = true;
                    // The button is disabled and relabelled until BonusCallback either marks it
                    // CLAIMED or restores CLAIM NOW.
                    geboActivity.claimButton.setEnabled(false);
                    geboActivity.claimButton.setText("Please Wait...");
                    SharedPreferences sharedPreferences = geboActivity.getSharedPreferences("appName", Context.MODE_PRIVATE);
                    // The token is null when no sign-in token was saved; it is passed to the
                    // request as it is.
                    String token = sharedPreferences.getString("SignInToken", null);
                    ApiClient.getApi().claimBonus(token).enqueue(new BonusCallback(geboActivity, 0));
                }
                break;
            case 9: {
                geboActivity.startActivity(new Intent(geboActivity, GeboWalletActivity.class));
                break;
            }
            case 10: {
                geboActivity.startActivity(new Intent(geboActivity, LeaderboardActivity.class));
                break;
            }
            default: {
                // Reads the token the same way as the claim branch; this default branch handles
                // every code from 11 up and any negative code.
                SharedPreferences sharedPreferences = geboActivity.getSharedPreferences("appName", Context.MODE_PRIVATE);
                String token = sharedPreferences.getString("SignInToken", null);
                // The referral request has an empty second argument. ReferralCallback opens the
                // referral screen only on success.
                ApiClient.getApi().getReferral(token, "").enqueue(new ReferralCallback(geboActivity));
                break;
            }
        }
    }
}
