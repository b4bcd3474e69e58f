/*
 * Handles the unlock reply in VerifyingActivity. When a 2xx reply carries DataLogIN status
 * "success", it stores the token, marks the user signed in and opens DashboardActivity as a fresh
 * task. The server's message is toasted for any 2xx reply. Non-2xx replies and transport failures
 * show fixed messages, and the progress bar is hidden on every path.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.DashboardActivity
import com.jalvira.app.activityclass.VerifyingActivity
import com.jalvira.app.responseclass.DataLogIN
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyUserCallback(val activity: VerifyingActivity) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        println("verifyUser $t")
        Toast.makeText(activity, activity.getString(R.string.msg_server_response), Toast.LENGTH_SHORT)
            .show()
        activity.progressBar.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.raw().isSuccessful) {
            val unlockResponse = response.body() as DataLogIN?
            if (unlockResponse!!.status == "success") {
                AppPrefs.saveToken(activity, unlockResponse.data.token)
                AppPrefs.setSignedIn(activity, true)
                val mainIntent = Intent(
                    activity,
                    DashboardActivity::class.java
                )
                // NEW_TASK combined with CLEAR_TASK removes every existing screen in the task, so
                // Back from the dashboard cannot return here.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(mainIntent)
                activity.finish()
            }
            // finish() only schedules teardown, so this toast still appears on the success path as
            // well as on other statuses.
            Toast.makeText(
                activity,
                unlockResponse.message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                activity, activity.getString(R.string.msg_wrong_response),
                Toast.LENGTH_SHORT
            ).show()
        }
        activity.progressBar.visibility = View.GONE
    }
}
