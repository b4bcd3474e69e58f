/*
 * Handles taps on AuthActivity. Mode 0 either sends an OTP for the typed number or verifies the
 * entered OTP, depending on the activity's otpStage flag, and every other mode resends the OTP.
 * Each path validates input, shows progressView, disables its button and enqueues a Retrofit call
 * whose callback receives the activity. The button is not re-enabled here.
 */
package app.listeners

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.jalvira.app.activityclass.AuthActivity
import otpresend.OtpResendCallback
import app.callbacks.OtpSendCallback
import retrofit2.Call
import app.network.ApiClient

class AuthClickListener(
    private val activity: AuthActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {

            0 -> { //  MAIN BUTTON (Send OTP / Verify)

                // otpStage is read at every tap, so changing it elsewhere switches this one button
                // between verifying and sending.
                if (activity.otpStage) {

                    val otp = activity.otpInput.text?.toString() ?: ""

                    //  mobile fallback (safe)
                    if (TextUtils.isEmpty(activity.savedMobile)) {
                        // If no number was saved, the one currently typed is used instead.
                        activity.savedMobile = activity.mobileInput.text?.toString() ?: ""
                    }

                    //  validation
                    if (TextUtils.isEmpty(activity.savedMobile) ||
                        !activity.savedMobile!!.matches(Regex("^[0-9]{10}$"))) {
                        // The number must be exactly ten ASCII digits. "0123456789" passes, while
                        // a number with a leading + or a space is refused.
                        Toast.makeText(activity, "Invalid mobile number", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Only the length is checked. "123" is refused, while any entry of four or
                    // more characters, digits or not, goes through.
                    if (TextUtils.isEmpty(otp) || otp.length < 4) {
                        Toast.makeText(activity, "Enter valid OTP", Toast.LENGTH_SHORT).show()
                        return
                    }

                    //  UI
                    activity.progressView.visibility = View.VISIBLE
                    activity.verifyButton.isEnabled = false

                    //  API
                    ApiClient.getApi()
                        .verifyOtp(activity.savedMobile, otp)
                        .enqueue(OtpVerifyCallback(activity))

                } else {

                    val mobile = activity.mobileInput.text?.toString() ?: ""

                    if (TextUtils.isEmpty(mobile)) {
                        Toast.makeText(activity, "Please enter mobile number", Toast.LENGTH_SHORT).show()
                        return
                    }

                    if (!mobile.matches(Regex("^[0-9]{10}$"))) {
                        Toast.makeText(activity, "Enter valid 10 digit mobile number", Toast.LENGTH_SHORT).show()
                        return
                    }

                    //  UI
                    activity.progressView.visibility = View.VISIBLE
                    activity.verifyButton.isEnabled = false

                    // The referral may be empty and is sent as typed, without validation.
                    val referral = activity.referralInput.text?.toString() ?: ""

                    //  API
                    (ApiClient.getApi()
                        .sendOtp(mobile, referral) as Call<Any?>)
                        .enqueue(
                            OtpSendCallback(
                                activity,
                                mobile,
                                12,
                                false
                            )
                        )
                }
            }

            else -> { //  RESEND OTP

                // Resend checks only that savedMobile is non-empty, not its format. It disables
                // resendButton rather than verifyButton.
                if (TextUtils.isEmpty(activity.savedMobile)) {
                    Toast.makeText(activity, "Mobile number not found", Toast.LENGTH_SHORT).show()
                    return
                }

                //  UI
                activity.progressView.visibility = View.VISIBLE
                activity.resendButton.isEnabled = false

                //  API
                ApiClient.getApi()
                    .resendOtp(activity.savedMobile)
                    .enqueue(OtpResendCallback(activity, 28))
            }
        }
    }
}
