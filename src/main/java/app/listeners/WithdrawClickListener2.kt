/*
 * One click listener serves several views on WithdrawNewActivity, and its type picks the action.
 * Type 0 opens the gallery for an image, and 1 returns to the dashboard with tab 2 requested.
 * Types 2 to 4 choose UPI, bank or QR as the payout method, and any other value validates and
 * submits a withdrawal. Submission checks the amount against stored limits, then the allowed time
 * window, then the fields of the chosen method, and only then calls submitWithdrawal. Each failed
 * check shows a toast and stops.
 */
package app.listeners

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.activityclass.DashboardActivity
import com.jalvira.app.activityclass.WithdrawNewActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * type is fixed when the listener is built, so each instance always performs the same one action.
 */
class WithdrawClickListener2(val activity: WithdrawNewActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val galleryIntent = Intent(Intent.ACTION_PICK)
                galleryIntent.type = "image/*"
                activity.startActivityForResult(
                    galleryIntent,
                    101
                )
            }

            1 -> {
                val dashboardIntent = Intent(activity, DashboardActivity::class.java)
                // With CLEAR_TOP plus SINGLE_TOP, an existing DashboardActivity in the stack is
                // brought forward and receives this intent through onNewIntent instead of a new
                // instance being created.
                dashboardIntent.putExtra("open_tab", 2)
                dashboardIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                activity.startActivity(dashboardIntent)
                activity.finish()
            }

            // The check is strict, so 1999 is refused with a toast while exactly 2000 selects UPI.
            2 -> if (activity.parseAmount() < 2000) {
                Toast.makeText(
                    activity,
                    "UPI withdrawal is available only for ₹2000 and above",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.selectPaymentMethod("upi")
            }

            // Bank transfer has no amount threshold and is selected for any amount.
            3 -> activity.selectPaymentMethod("bank_name")
            4 -> if (activity.parseAmount() < 2000) {
                Toast.makeText(
                    activity,
                    "QR withdrawal is available only for ₹2000 and above",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.selectPaymentMethod("qr")
            }

            else -> {
                // Reached for any type outside 0 to 4.
                val amountValue = activity.amountInput.text.toString()

                // Only a truly empty field is caught here; text such as "  " passes and is then
                // refused as not a valid number.
                if (TextUtils.isEmpty(amountValue)) {
                    Toast.makeText(activity, "Enter amount", Toast.LENGTH_SHORT).show()

                } else {

                    // Text that is not a whole number or is past Int range gives null.
                    val parsedAmount = amountValue.toIntOrNull()

                    // Both limits are read before the amount is validated, so "minextractcoins"
                    // and "maxextractcoins" must hold whole-number strings; parseInt throws on
                    // null or non-numeric text, and nothing in this method catches it.
                    val minimumWithdraw =
                        Integer.parseInt(
                            AppPrefs.prefs(
                                activity
                            ).getString("minextractcoins", null)
                        )

                    val maximumWithdraw =
                        Integer.parseInt(
                            AppPrefs.prefs(
                                activity
                            ).getString("maxextractcoins", null)
                        )


                    // Checks run in order: not a number, below minimum, above maximum. With limits
                    // 500 and 10000, "abc" gives the invalid-amount toast, "300" the minimum toast
                    // and "12000" the maximum toast, while 500 and 10000 themselves pass.
                    when {
                        parsedAmount == null -> {

                            Toast.makeText(activity, "Enter valid amount", Toast.LENGTH_SHORT).show()

                        }

                        parsedAmount < minimumWithdraw -> {

                            Toast.makeText(
                                activity,
                                "Minimum withdraw is $minimumWithdraw",
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                        parsedAmount > maximumWithdraw -> {

                            Toast.makeText(
                                activity,
                                "Maximum withdraw is $maximumWithdraw",
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                        else -> {

                            // Any exception from reading or parsing the times is only printed by
                            // the catch below, so a missing or malformed time skips the window
                            // check and the request goes on to the method checks.
                            try {

                                val openTime =
                                    AppPrefs.prefs(activity)
                                        .getString("withdraw_open_time", null)

                                val closeTime =
                                    AppPrefs.prefs(activity)
                                        .getString("withdraw_close_time", null)

                                // The stored open and close times must use this same "HH:mm:ss"
                                // pattern to parse.
                                val sdf = SimpleDateFormat("HH:mm:ss")

                                // Formatting the current time and parsing it back drops the date,
                                // so it lands on the same base day as the parsed limits and all
                                // three compare by time of day only.
                                val currentTime = sdf.parse(sdf.format(Date()))!!

                                val start = sdf.parse(openTime)

                                val end = sdf.parse(closeTime)

                                // Both ends are inclusive: with open "09:00:00" and close
                                // "21:00:00", 09:00:00 passes while 21:00:30 is refused. Open must
                                // be earlier than close for any time to pass.
                                if (currentTime.before(start) || currentTime.after(end)) {

                                    Toast.makeText(
                                        activity,
                                        "Withdraw time is not active",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    // Returns from onClick entirely, so no method check or
                                    // submission follows.
                                    return
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // The branches key on paymentMethod values "bank_name", "upi" and
                            // "qr", the values the method buttons select.
                            if (TextUtils.isEmpty(activity.paymentMethod)) {

                                Toast.makeText(
                                    activity,
                                    "Select withdraw method",
                                    Toast.LENGTH_SHORT
                                ).show()

                            } else if (activity.paymentMethod == "bank_name") {

                                // All three bank fields must be non-empty; nothing is trimmed, so
                                // a field holding only spaces counts as filled.
                                if (TextUtils.isEmpty(activity.bankNameInput.text) ||
                                    TextUtils.isEmpty(activity.accountNumberInput.text) ||
                                    TextUtils.isEmpty(activity.ifscInput.text)
                                ) {

                                    Toast.makeText(
                                        activity,
                                        "Enter complete bank details",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                } else {

                                    // Arguments are amount, method, bank name, account number and
                                    // IFSC, with the last slot left null for bank transfers.
                                    activity.submitWithdrawal(
                                        amountValue,
                                        "bank_name",
                                        activity.bankNameInput.text.toString(),
                                        activity.accountNumberInput.text.toString(),
                                        activity.ifscInput.text.toString(),
                                        null
                                    )

                                }

                            } else if (activity.paymentMethod == "upi") {

                                // Emptiness is tested on trimmed text, but the untrimmed text is
                                // what gets submitted below.
                                if (TextUtils.isEmpty(
                                        activity.remarksInput.text.toString().trim()
                                    )
                                ) {

                                    Toast.makeText(
                                        activity,
                                        "Enter UPI ID",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                } else {

                                    activity.submitWithdrawal(
                                        amountValue,
                                        "upi",
                                        null,
                                        null,
                                        null,
                                        activity.remarksInput.text.toString()
                                    )

                                }

                            } else if (activity.paymentMethod == "qr") {

                                // QR submission is gated on activity.remarks, a field rather than
                                // an input view, and sends no detail values beyond the amount and
                                // "qr".
                                if (TextUtils.isEmpty(
                                        activity.remarks
                                    )
                                ) {

                                    Toast.makeText(
                                        activity,
                                        "Please upload QR",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                } else {

                                    activity.submitWithdrawal(
                                        amountValue,
                                        "qr",
                                        null,
                                        null,
                                        null,
                                        null
                                    )

                                }

                            }

                        }

                    }

                }

            }
        }
    }
}
