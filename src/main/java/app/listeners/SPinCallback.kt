/*
 * Handles the reply to the security-PIN check in SPinActivity. A 2xx body is cast to DataLogIN,
 * and a "505" code clears the session and goes to AuthActivity. A "success" status stores the new
 * token, marks the user signed in and schedules GeboResponseTask 2000 ms later, with the spinner
 * left visible. Any other status unchecks the four PIN boxes, vibrates and shakes the PIN
 * container. Transport failures show a toast and hide the spinner.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.dispatch.GeboResponseTask
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.SPinActivity
import com.jalvira.app.responseclass.DataLogIN
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SPinCallback(val activity: SPinActivity, val context: SPinActivity) :
    Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.raw().isSuccessful) {
            // The callback is typed Any, so the converter must yield a DataLogIN or null for this
            // cast to pass.
            val spinResponse = response.body() as DataLogIN?
            if (spinResponse!!.code!!.equals(
                    "505",
                    ignoreCase = true
                )
            ) {
                AppPrefs.clearSession(context)
                Toast.makeText(context, spinResponse.message, Toast.LENGTH_SHORT).show()
                activity.startActivity(Intent(context, AuthActivity::class.java))
                activity.finish()
            }
            // Compares exactly and case-sensitively with the msg_success string resource, where
            // other callbacks match "success" ignoring case.
            if (spinResponse.status == activity.getString(R.string.msg_success)) {
                AppPrefs.saveToken(context, spinResponse.data.token)
                AppPrefs.setSignedIn(context, true)
                activity.progressBar.visibility = View.VISIBLE
                // Handler() with no argument posts to the Looper of the thread running onResponse;
                // this callback itself is passed to the task.
                Handler().postDelayed(
                    GeboResponseTask(16, this, context), 2000
                )
            } else {
                // All four boxes are unchecked so the entered PIN is cleared before the user tries
                // again.
                activity.pinBoxOne!!.isChecked = false
                activity.pinBoxTwo!!.isChecked = false
                activity.pinBoxThree!!.isChecked = false
                activity.pinBoxFour!!.isChecked = false
                // The argument is a duration in milliseconds, so the device vibrates for half a
                // second.
                activity.vibrator.vibrate(500)
                activity.shakeAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.shake)
                activity.pinContainer!!.startAnimation(activity.shakeAnimation)
                // On success the spinner stays shown while the delayed task is pending.
                activity.progressBar.visibility = View.GONE
            }
        } else {
            // On this branch the progress bar's visibility is left as it was, unlike in onFailure.
            Toast.makeText(context, activity.getString(R.string.msg_wrong_response), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        println("security pin Error $t")
        Toast.makeText(
            context,
            activity.getString(R.string.msg_server_response),
            Toast.LENGTH_SHORT
        ).show()
        activity.progressBar.visibility = View.GONE
    }
}
