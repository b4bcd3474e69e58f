/*
 * Fills GameValuesActivity's rate views from the game-rate reply. After a 2xx status, a "505" code
 * clears the session and opens AuthActivity. A "success" status writes each rate as "cost-earning"
 * into valueViews by position. Non-2xx replies and failures show a fixed toast, and the progress
 * bar is hidden in every outcome.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.GameValuesActivity
import com.jalvira.app.responseclass.DataValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameRateListCallback(
    val activity: GameValuesActivity,
    val context: GameValuesActivity
) : Callback<DataValue> {
    override fun onFailure(call: Call<DataValue>, t: Throwable) {
        println("gameRateList Error $t")
        Toast.makeText(context, activity.getString(R.string.msg_server_response), Toast.LENGTH_SHORT)
            .show()
        activity.progressBar.visibility = View.GONE
    }

    override fun onResponse(call: Call<DataValue>, response: Response<DataValue>) {
        if (response.raw().isSuccessful) {
            val gameRateResponse = response.body() as DataValue?
            if (gameRateResponse!!.code!!.equals(
                    "505",
                    ignoreCase = true
                )
            ) {
                AppPrefs.clearSession(context)
                Toast.makeText(context, gameRateResponse.message, Toast.LENGTH_SHORT).show()
                activity.startActivity(Intent(context, AuthActivity::class.java))
                activity.finish()
            }
            if (gameRateResponse.status.equals(
                    "success",
                    ignoreCase = true
                )
            ) {
                val gameRates = gameRateResponse.data
                // Rate i is written to valueViews[i], so valueViews must hold at least as many
                // views as there are rates; a rate with cost 5 and earning 450 shows "5-450".
                for (index in gameRates.indices) {
                    val gameRate = gameRates[index]
                    val rateDisplay =
                        gameRate.cost_amount.toString() + "-" + gameRate.earning_amount
                    activity.valueViews[index].text = rateDisplay
                }
            }
        } else {
            Toast.makeText(
                context,
                activity.getString(R.string.msg_wrong_response),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Placed after both branches so the spinner clears on success, after "505" and after a
        // non-2xx status alike.
        activity.progressBar.visibility = View.GONE
    }
}
