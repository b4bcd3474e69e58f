/*
 * Handles clicks from several AddCoinActivity buttons, with the mode given at construction
 * choosing the action. Modes 0, 1 and 3 to 7 put a fixed amount into the activity, and mode 2
 * leaves for the dashboard instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.DashboardActivity;

public final class AddCoinClickListener implements View.OnClickListener {

    /**
     * Fixed for each instance and read only in onClick, so each button needs its own listener
     * built with its own mode.
     */
    public final int mode;
    public final AddCoinActivity activity;

    public AddCoinClickListener(final AddCoinActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final AddCoinActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.setAmount("10000");
                break;
            case 1:
                activity.setAmount("20000");
                break;
            case 2:
                // Passes 2 under "open_tab" to the dashboard, then finishes this screen after
                // starting it.
                Intent intent = new Intent(activity, DashboardActivity.class);
                intent.putExtra("open_tab", 2);
                // Reuses an existing dashboard and clears the screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 3:
                activity.setAmount("100");
                break;
            case 4:
                activity.setAmount("300");
                break;
            case 5:
                activity.setAmount("500");
                break;
            case 6:
                activity.setAmount("1000");
                break;
            case 7:
                activity.setAmount("2000");
                break;
            // Any mode outside 0 to 7, including negative values, sets 5000.
            default:
                activity.setAmount("5000");
        }
    }
}
