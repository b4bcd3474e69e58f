/*
 * Checks a coin-transfer recipient for TCoinActivity. A 2xx reply is read as
 * DataVerifyTransferCoin, and a "505" code clears the session and opens AuthActivity. A status
 * equal to msg_success, ignoring case, switches the form from its check step to its send step and
 * shows the recipient's name. The server's message is toasted for every 2xx reply, and the
 * progress bar is hidden on all paths.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.TCoinActivity
import com.jalvira.app.responseclass.DataVerifyTransferCoin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransferVerifyCallback(
    val activity: TCoinActivity,
    val context: TCoinActivity
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        println("transferVerify Error $t")
        Toast.makeText(context, activity.getString(R.string.msg_server_response), Toast.LENGTH_SHORT)
            .show()
        activity.progressBar.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.raw().isSuccessful) {
            val transferResponse = response.body() as DataVerifyTransferCoin?
            if (transferResponse!!.code!!.equals(
                    "505",
                    ignoreCase = true
                )
            ) {
                AppPrefs.clearSession(context)
                Toast.makeText(context, transferResponse.message, Toast.LENGTH_SHORT).show()
                activity.startActivity(Intent(context, AuthActivity::class.java))
                activity.finish()
            }
            if (transferResponse.status.equals(
                    activity.getString(R.string.msg_success),
                    ignoreCase = true
                )
            ) {
                // Revealing the name, amount and send views while hiding the check button moves
                // the form on to entering an amount for the verified recipient.
                activity.nameLayout.visibility = View.VISIBLE
                activity.amountLayout.visibility = View.VISIBLE
                activity.sendButton.visibility = View.VISIBLE
                activity.checkButton.visibility = View.GONE
                activity.nameText.text = transferResponse.data.name
                activity.nameText.visibility = View.VISIBLE
                // Focus moves to the amount field so the user can type the amount next.
                activity.amountLayout.requestFocus()
            }
            // Sits outside the success check, so the server's message shows whether or not the
            // recipient was found.
            Toast.makeText(activity, transferResponse.message, Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(
                context, activity.getString(R.string.msg_wrong_response), Toast.LENGTH_SHORT
            ).show()
        }
        activity.progressBar.visibility = View.GONE
    }
}
