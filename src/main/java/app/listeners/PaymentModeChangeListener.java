/*
 * Radio-group listener shared by two screens, with mode deciding what type host must be. Mode 0
 * maps the checked button of AddCoinActivity to its paymentMethod field. Any other mode treats
 * host as PlayingActivity and calls refreshSelection only when gameType is 6.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.PlayingActivity;

import D4.PaymentMethod;

import androidx.appcompat.app.AppCompatActivity;

public final class PaymentModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity host;

    public PaymentModeChangeListener(AppCompatActivity activityHost, int i) {
        this.mode = i;
        this.host = activityHost;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.mode) {
            case 0:
                AddCoinActivity addCoinActivity = (AddCoinActivity) this.host;
                // Three radio ids each map to their own PaymentMethod constant. Any other checked
                // id falls to PaymentMethod.ALL, including -1, which the group reports when it is
                // cleared.
                if (i == R.id.RbGpay) {
                    addCoinActivity.paymentMethod = PaymentMethod.GOOGLE_PAY;
                    return;
                } else if (i == R.id.RbPaytm) {
                    addCoinActivity.paymentMethod = PaymentMethod.PAYTM;
                    return;
                } else if (i != R.id.RbPhonepe) {
                    addCoinActivity.paymentMethod = PaymentMethod.ALL;
                    return;
                } else {
                    addCoinActivity.paymentMethod = PaymentMethod.PHONE_PE;
                    return;
                }
            default:
                PlayingActivity playingActivity = (PlayingActivity) this.host;
                if (playingActivity.gameType == 6) {
                    playingActivity.refreshSelection();
                    return;
                }
                // Any other game type ignores the change.
                return;
        }
    }
}
