/*
 * Responds to a change in the withdrawal method radio group by recording the chosen method on
 * GeboWithdrawActivity and showing its detail form. Option one selects "bank" and shows the bank
 * layout. Options two to four select gpay, paytm or phonepe, which all use the UPI layout.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.GeboWithdrawActivity;

public final class WithdrawCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final GeboWithdrawActivity activity;

    public WithdrawCheckedListener(final GeboWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final GeboWithdrawActivity activity = this.activity;
        // Both layouts are hidden first so at most one is shown. A checkedId matching none of the
        // options, such as -1 after the selection is cleared, leaves both hidden and
        // selectedMethod unchanged.
        activity.bankLayout.setVisibility(View.GONE);
        activity.upiLayout.setVisibility(View.GONE);
        if (checkedId == R.id.rb_option_one) {
            activity.selectedMethod = "bank";
            activity.bankLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_option_three) {
            activity.selectedMethod = "paytm";
            activity.upiLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_option_two) {
            activity.selectedMethod = "gpay";
            activity.upiLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_option_four) {
            activity.selectedMethod = "phonepe";
            activity.upiLayout.setVisibility(View.VISIBLE);
        }
    }
}
