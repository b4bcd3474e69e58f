/*
 * Handles the reply to the game-list request for DisawarActivity. A 2xx reply is read as
 * DataDesawarList. A code of "505" clears the stored session and sends the user to AuthActivity. A
 * "success" status fills DisawarActivity's class-level fields (chart, rates, game items) and its
 * three rate labels, then rebuilds the list through confRecycler. Non-2xx replies and transport
 * failures each end in a toast, and the swipe-refresh indicator is stopped on every path.
 */
package app.listeners

import android.content.Intent
import android.widget.Toast
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.DisawarActivity
import com.jalvira.app.responseclass.DataDesawarList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both parameters take the same DisawarActivity type: context is used for toasts, prefs and
 * intents, and activity for starting and finishing screens and for the refresh view.
 */
class GameListCallback(
    val activity: DisawarActivity,
    val context: DisawarActivity
) : Callback<DataDesawarList> {
    override fun onResponse(call: Call<DataDesawarList>, response: Response<DataDesawarList>) {
        // isSuccessful on the raw OkHttp response is true only for HTTP status codes 200 to 299.
        if (response.raw().isSuccessful) {
            val gameResponse = response.body() as DataDesawarList?
            if (gameResponse!!.code!!.equals(
                    "505",
                    ignoreCase = true
                )
            ) {
                AppPrefs.clearSession(context)
                Toast.makeText(context, gameResponse.message, Toast.LENGTH_SHORT).show()
                activity.startActivity(Intent(context, AuthActivity::class.java))
                activity.finish()
            }
            if (gameResponse.status.equals(
                    "success",
                    ignoreCase = true
                )
            ) {
                val gameData = gameResponse.data
                // These are set through the class name, not an instance, so every DisawarActivity
                // reads the same values.
                DisawarActivity.searchQuery = gameData.gali_disawar_chart
                DisawarActivity.pendingItems = gameData.galidesawarRates
                // Only the first three rates reach a label: index 0 goes to titleText, 1 to
                // subtitleText and 2 to headerText, and later rates are stored but not shown here;
                // cost_amount 10 with earning_amount 950 shows as "10-950".
                for (i in DisawarActivity.pendingItems.indices) {
                    val pendingItem = DisawarActivity.pendingItems[i]
                    val rateLabel = pendingItem.cost_amount.toString() + "-" + pendingItem.earning_amount
                    if (i == 0) {
                        DisawarActivity.titleText.text = rateLabel
                    }
                    if (i == 1) {
                        DisawarActivity.subtitleText.text = rateLabel
                    }
                    if (i == 2) {
                        DisawarActivity.headerText.text = rateLabel
                    }
                }
                DisawarActivity.items = gameData.galiDesawarGame
                DisawarActivity.confRecycler(context)
            }
        } else {
            Toast.makeText(
                context, context.getString(R.string.msg_wrong_response),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Runs after both the 2xx branch and the error branch, so the pull-to-refresh spinner
        // stops whatever the reply.
        activity.swipeRefresh!!.isRefreshing = false
    }

    /**
     * Retrofit calls this instead of onResponse when the call could not complete or its body could
     * not be converted.
     */
    override fun onFailure(call: Call<DataDesawarList>, t: Throwable) {
        activity.swipeRefresh!!.isRefreshing = false
        println("game list Error $t")
        Toast.makeText(context, context.getString(R.string.msg_server_response), Toast.LENGTH_SHORT)
            .show()
    }
}
