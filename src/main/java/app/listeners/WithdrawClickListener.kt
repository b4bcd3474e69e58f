/*
 * Handles the back and submit buttons of GeboWithdrawActivity. Mode 0 closes the screen. Any other
 * mode validates the amount and the payout details for the selected method, then runs a
 * GeboWithdrawTask on a background executor. All view values and the stored token are read on the
 * UI thread before that hand-off. The submit button is disabled and relabelled, so it cannot be
 * tapped again while disabled.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalvira.app.activityclass.GeboWithdrawActivity
import java.util.concurrent.Executors

class WithdrawClickListener(
    private val activity: GeboWithdrawActivity,
    private val mode    : Int   //0=back  1=withdraw
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {

            0 -> activity.finish()   //  back

            else -> {
                val amount = activity.amountInput.text.toString()
                // The empty check comes first, so an empty field shows "Enter amount" rather than
                // "Enter valid amount".
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(activity, "Enter amount", Toast.LENGTH_SHORT).show()
                    return
                }
                // Text that is not a whole number or is past Int range, e.g. "1.5" or
                // "99999999999", is refused like zero.
                if ((amount.toIntOrNull() ?: 0) <= 0) {
                    Toast.makeText(activity, "Enter valid amount", Toast.LENGTH_SHORT).show()
                    return
                }

                //  method select check
                if (TextUtils.isEmpty(activity.selectedMethod)) {
                    // Any non-empty method other than "bank" is treated as UPI and needs only
                    // upiMobileInput.
                    Toast.makeText(activity, "Select method", Toast.LENGTH_SHORT).show()
                    return
                }

                //  BANK check
                if (activity.selectedMethod == "bank") {
                    // Fields are trimmed only for this check, so a field holding just spaces is
                    // refused. The values sent later are read untrimmed, with spaces kept as
                    // typed.
                    if (TextUtils.isEmpty(activity.bankNameInput.text.toString().trim())
                        ||
                        TextUtils.isEmpty(activity.holderNameInput.text.toString().trim())
                        ||
                        TextUtils.isEmpty(activity.accountNoInput.text.toString().trim())
                        ||
                        TextUtils.isEmpty(activity.ifscInput.text.toString().trim())) {
                        Toast.makeText(activity, "Enter complete bank details", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                //  UPI check
                else {
                    if (TextUtils.isEmpty(activity.upiMobileInput.text.toString().trim())) {
                        Toast.makeText(activity, "Enter mobile number", Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                // Nothing in this listener re-enables the button or restores its label after the
                // task is started.
                activity.submitButton.isEnabled = false
                activity.submitButton.text = "Please wait..."

                // The token comes from the "appName" preferences under "SignInToken". It is null
                // if it was never stored and is passed on unchanged.
                val token = activity.getSharedPreferences("appName", AppCompatActivity.MODE_PRIVATE)
                    .getString("SignInToken", null)

                // The values are read here, on the UI thread, because views must not be touched
                // from the executor's thread.
                val method   = activity.selectedMethod
                val accHolder = activity.holderNameInput.text.toString()
                val bankName  = activity.bankNameInput.text.toString()
                val accNo     = activity.accountNoInput.text.toString()
                val ifsc      = activity.ifscInput.text.toString()
                val upiId     = activity.upiMobileInput.text.toString()

                // A new single-thread executor and a main-looper Handler are created for each
                // submit, and both are passed into the task together with the collected values.
                val executor = Executors.newSingleThreadExecutor()
                val handler  = Handler(Looper.getMainLooper())

                executor.execute(
                    GeboWithdrawTask(
                        activity,
                        token,
                        amount,
                        method,
                        bankName,
                        accHolder,
                        accNo,
                        ifsc,
                        upiId,
                        handler,
                        executor
                    )
                )
            }
        }
    }
}
