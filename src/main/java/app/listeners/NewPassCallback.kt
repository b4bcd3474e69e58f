/*
 * Handles the Retrofit result of a request made from NewPassActivity. A successful body is cast to
 * DataLogIN. Depending on its code, its status and the activity's flowMode, the session is
 * cleared, or a token is saved and the user is sent to AuthActivity or DashboardActivity.
 * progressView is hidden at the end of every path except the "505" branch, which returns early
 * while finishing the activity.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.DashboardActivity
import com.jalvira.app.activityclass.NewPassActivity
import com.jalvira.app.responseclass.DataLogIN
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewPassCallback(
    private val activity: NewPassActivity
) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        //  convert response
        val logInResponse = response.body() as DataLogIN?
        val isSuccess = response.isSuccessful

        // A successful response is assumed to carry a body, and the !! on the next check throws if
        // it does not.
        if (isSuccess) {

            // Code "505" (an expired session) clears the session and sends the user to AuthActivity;
            // the status is not read after it.
            if (logInResponse!!.code.equals("505", ignoreCase = true)) {

                AppPrefs.clearSession(activity)

                Toast.makeText(
                    activity,
                    logInResponse.message,
                    Toast.LENGTH_SHORT
                ).show()

                activity.startActivity(
                    Intent(activity, AuthActivity::class.java)
                )

                activity.finish()
                return
            }

            //  status success
            if (logInResponse.status == "success") {

                // flowMode 2 restarts at AuthActivity and flowMode 1 opens DashboardActivity, both
                // after saving the token. Any other value saves nothing and stays on this screen.
                // Both launches clear the task, so Back cannot return here.
                if (activity.flowMode == 2) {

                    AppPrefs.saveToken(
                        activity,
                        logInResponse.data.token
                    )

                    val loginIntent = Intent(activity, AuthActivity::class.java)

                    loginIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    activity.startActivity(loginIntent)
                    activity.finish()
                }

                if (activity.flowMode == 1) {

                    AppPrefs.saveToken(
                        activity,
                        logInResponse.data.token
                    )

                    //  dashboard open
                    val dashboardIntent = Intent(activity, DashboardActivity::class.java)

                    dashboardIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    activity.startActivity(dashboardIntent)
                    // The message Toast below still runs after the launch and finish, so it
                    // appears over the new screen.
                    activity.finish()
                }
            }

            //  success + error message
            Toast.makeText(
                activity,
                logInResponse.message,
                Toast.LENGTH_SHORT
            ).show()

        } else {

            //  HTTP error
            Toast.makeText(
                activity,
                activity.getString(R.string.server_error),
                Toast.LENGTH_SHORT
            ).show()
        }

        //  loader off
        activity.progressView.visibility = View.GONE
    }

    /**
     * This runs when no response arrived or the body could not be converted. Only the loader is
     * reset, and the screen stays open for another try.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {

        //  log
        println("forgotPasswordVerify $t")

        //  error toast
        Toast.makeText(
            activity,
            "An error has occurred",
            Toast.LENGTH_SHORT
        ).show()

        //  loader off
        activity.progressView.visibility = View.GONE
    }
}
