/*
 * Completes sign-in for SignInActivity. When a 2xx reply's DataLogIN status is "success", it
 * stores the token, marks the user signed in and chains a getAppInfo request handled by
 * AppInfoCallback. Other statuses toast the server's message, while non-2xx replies and failures
 * show fixed messages.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import app.network.ApiClient
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.SignInActivity
import com.jalvira.app.responseclass.DataLogIN
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignInCallback(val activity: SignInActivity) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.raw().isSuccessful) {
            val signInResponse = (response.body() as DataLogIN?)!!
            if (signInResponse.status == "success") {
                AppPrefs.saveToken(activity, signInResponse.data.token)
                AppPrefs.setSignedIn(activity, true)
                activity.progressBar.visibility = View.VISIBLE
                // enqueue returns at once and AppInfoCallback runs when that reply arrives; the
                // request is sent with an empty string argument.
                ApiClient.getApi().getAppInfo("").enqueue(
                    AppInfoCallback(activity)
                )
            } else {
                Toast.makeText(activity, signInResponse.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.msg_wrong_response),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Runs on every onResponse path, including right after the chained request is enqueued on
        // success.
        activity.progressBar.visibility = View.GONE
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Uses the application context and a long toast, unlike the short toasts elsewhere in this
        // callback.
        Toast.makeText(
            activity.applicationContext,
            activity.getString(R.string.msg_server_response),
            Toast.LENGTH_LONG
        ).show()
        println("getSignUp OnFailure $t")
        activity.progressBar.visibility = View.GONE
    }
}
