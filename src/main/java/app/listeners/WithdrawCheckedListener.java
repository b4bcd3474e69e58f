package app.listeners;

import android.widget.RadioGroup;

import com.jalvira.app.activityclass.GeboWithdrawActivity;

/**
 * Switches the withdraw form between bank and UPI fields and records the chosen method.
 */
public final class WithdrawCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final GeboWithdrawActivity activity;

    public WithdrawCheckedListener(final GeboWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final GeboWithdrawActivity activity = this.activity;
        // Both layouts are hidden first, so at most one is visible after any change.
        activity.bankLayout.setVisibility(8);
        activity.upiLayout.setVisibility(8);
        // The raw numbers are generated view ids; a regenerated resource table changes them
        // silently, and then no branch matches.
        if (checkedId == 2131297126) {
            activity.selectedMethod = "bank";
            activity.bankLayout.setVisibility(0);
        } else if (checkedId == 2131297129) {
            activity.selectedMethod = "paytm";
            activity.upiLayout.setVisibility(0);
        } else if (checkedId == 2131297127) {
            activity.selectedMethod = "gpay";
            activity.upiLayout.setVisibility(0);
        } else if (checkedId == 2131297130) {
            activity.selectedMethod = "phonepe";
            activity.upiLayout.setVisibility(0);
        }
    }
}
