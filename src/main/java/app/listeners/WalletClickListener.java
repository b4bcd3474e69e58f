/*
 * Handles clicks on the wallet screen: mode 0 opens the add-funds screen and any other mode opens
 * transaction history. Neither branch calls finish, so the wallet stays underneath.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvira.app.activityclass.GeboAddFundActivity;
import com.jalvira.app.activityclass.GeboTransactionHistoryActivity;
import com.jalvira.app.activityclass.GeboWalletActivity;

public final class WalletClickListener implements View.OnClickListener {

    public final int mode;
    public final GeboWalletActivity activity;

    public WalletClickListener(final GeboWalletActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Held as a Context, which is enough for startActivity since an activity instance is
        // passed in.
        final Context activity = this.activity;
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, GeboAddFundActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, GeboTransactionHistoryActivity.class));
        }
    }
}
