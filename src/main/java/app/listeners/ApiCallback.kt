/*
 * Routes the results of network calls and swipe-to-refresh gestures back into the screen that
 * started them. One class implements Retrofit's Callback, OkHttp's Callback and
 * SwipeRefreshLayout's refresh listener. The target passed to the constructor is cast to a
 * concrete activity or WebView according to mode, so each mode must be paired with the matching
 * target type or the cast throws ClassCastException. The OkHttp methods always treat target as
 * WelcomeActivity and switch to the UI thread themselves. The Retrofit methods choose among
 * ChartActivity, DishawarappActivity, OTPActivity, SPinActivity, UPIDActivity and
 * WithdrawNewActivity, and onRefresh chooses among TakeOutActivity, a WebView and
 * WonHistoryActivity.
 */
package app.listeners

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TableRow
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.ChartActivity
import com.jalvira.app.activityclass.DishawarappActivity
import com.jalvira.app.activityclass.OTPActivity
import com.jalvira.app.activityclass.SPinActivity
import com.jalvira.app.activityclass.TakeOutActivity
import com.jalvira.app.activityclass.UPIDActivity
import com.jalvira.app.activityclass.WebViewActivity
import com.jalvira.app.activityclass.WelcomeActivity
import com.jalvira.app.activityclass.WithdrawNewActivity
import com.jalvira.app.activityclass.WonHistoryActivity
import com.jalvira.app.responseclass.DataMain
import com.jalvira.appm.appm.adapterclass.ActionClickListener
import app.ui.HistoryFragment
import app.ui.NumberGridFragment
import app.ui.PanelFragment
import androidx.appcompat.app.AlertDialog
import app.network.ServerConfig
import okhttp3.Call
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Callback
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

/**
 * target is typed as KeyEvent.Callback because both Activity and WebView implement it, so one
 * field can hold either. mode is fixed at construction, so each screen and purpose needs its own
 * instance.
 */
class ApiCallback(@JvmField val target: KeyEvent.Callback, private val mode: Int)
    : Callback<Any?>, SwipeRefreshLayout.OnRefreshListener, okhttp3.Callback {

    /**
     * OkHttp calls this on a background thread, so the UI work is posted through runOnUiThread.
     * mode is ignored here, and target must be a WelcomeActivity.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {

        val myRunnable: Runnable = UiRunnable(this, 1)
        (target as WelcomeActivity).runOnUiThread(myRunnable)

    }

    override fun onResponse(call: Call, response: Response) {
        val activity = target as WelcomeActivity
        try {
            // string() reads and closes the whole body, so it can be called only once. A null body
            // trips the !! and ends in the catch below, just as malformed JSON or a missing key
            // does.
            val body = response.body!!.string()
            val json = JSONObject(body)
            // All three keys are required: getString and getBoolean throw JSONException when a key
            // is absent or when force_update is neither a boolean nor the string "true" or
            // "false".
            val latestVersion = json.getString("latest_version")
            val forceUpdate = json.getBoolean("force_update")
            val updateUrl = json.getString("update_url")
            // This line is reached only after every field has parsed. The UI thread therefore gets
            // either this runnable or the UiRunnable with 0, never both, for one response.
            activity.runOnUiThread(UpdateRunnable(this, latestVersion, forceUpdate, updateUrl, 1))
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(UiRunnable(this, 0))
        }
    }

    /**
     * Retrofit calls this when no HTTP response arrived or the body could not be converted. On
     * Android it is delivered on the main thread by default, so views are touched directly here.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {

        when (mode) {

            0 -> {
                Toast.makeText(
                    target as ChartActivity,
                    "API Failed",
                    Toast.LENGTH_LONG
                ).show()
            }

            2 -> {

                val activity = target as DishawarappActivity
                // The button is re-enabled in both the failure path and the response path, so it
                // becomes usable again whatever the outcome.
                activity.actionButton.isEnabled = true

                Toast.makeText(
                    activity,
                    "Network error",
                    Toast.LENGTH_SHORT
                ).show()
            }

            3 -> {

                println("verifyUser $t")

                val activity = target as OTPActivity
                Toast.makeText(
                    activity,
                    activity.getString(R.string.network_failure),
                    Toast.LENGTH_SHORT
                ).show()
                activity.progressView.visibility = View.GONE
            }

            6 -> {

                println("verifyUser $t")

                val activity = target as SPinActivity
                Toast.makeText(
                    activity,
                    activity.getString(R.string.network_failure),
                    Toast.LENGTH_SHORT
                ).show()
                activity.progressBar.visibility = View.GONE
            }

            9 -> { //  UPI update failure

                println("UPI Update Error $t")

                val activity = target as UPIDActivity
                Toast.makeText(
                    activity,
                    activity.getString(R.string.network_failure),
                    Toast.LENGTH_SHORT
                ).show()
                activity.progressView.visibility = View.GONE
            }

            else -> { //  default error toast

                // Every mode not listed above ends here, for example 1, 4, 5 and 7, so a failing
                // call in such a mode needs a WithdrawNewActivity target. t.message may be null.
                Toast.makeText(
                    target as WithdrawNewActivity,
                    t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Retrofit calls this for every HTTP response, 2xx or not. body() holds the converted value
     * only for a successful response and is null otherwise, which is why the branches check
     * isSuccessful.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {

        when (mode) {

            0 -> {
                val activity = target as ChartActivity

                try {
                    // Mode 0 expects the call to be declared with a ResponseBody result. A non-2xx
                    // response has a null body, so this cast throws and the catch shows "Parse
                    // Error".
                    val html = (response.body() as ResponseBody).string()
                    val root = JSONObject(html)
                    val data = root.getJSONObject("data")

                    val games = data.getJSONArray("games")
                    val chart = data.getJSONObject("chart")

                    // The container is cleared before rebuilding, so a repeated response replaces
                    // the table instead of appending to it. If parsing fails later, the rows added
                    // so far stay on screen.
                    activity.container.removeAllViews()

                    //   HEADER
                    val header = TableRow(activity)

                    // The first column holds the date. Each game then adds one column in
                    // games-array order, and every data row uses the same order so its cells line
                    // up under their headers.
                    header.addView(
                        ChartActivity.headerCell(activity, "Date", "#EEEEEE")
                    )

                    for (i in 0 until games.length()) {

                        val fullName = games.getJSONObject(i).getString("name")
                        // A name of four or more characters is cut to its first four and
                        // upper-cased, so "Morning" becomes "MORN". A shorter name such as "Abc"
                        // becomes "ABC".
                        val shortName = if (fullName.length >= 4)
                            fullName.substring(0, 4).uppercase(Locale.getDefault())
                        else
                            fullName.uppercase(Locale.getDefault())

                        // Colours repeat cyclically. With 3 colours, game index 4 gets colors[1],
                        // and the value cells below reuse the same index.
                        val color = activity.colors[i % activity.colors.size]
                        header.addView(
                            ChartActivity.headerCell(activity, shortName, color)
                        )
                    }

                    activity.container.addView(header)

                    //   DATA ROWS
                    for (d in 1..31) {

                        // Days 1 to 31 are looked up by their string key. A day absent from chart
                        // gets no row, so gaps in the month are dropped rather than shown empty.
                        if (!chart.has(d.toString())) continue

                        val day = chart.getJSONObject(d.toString())

                        // A day is shown only if at least one game has a value other than "XX",
                        // compared ignoring case. getString throws for a game missing from that
                        // day, which sends the whole table into the catch.
                        var skip = true
                        for (i in 0 until games.length()) {
                            val g = games.getJSONObject(i).getString("name")
                            if (!day.getString(g).equals("XX", true)) {
                                skip = false
                                break
                            }
                        }
                        if (skip) continue

                        val row = TableRow(activity)
                        row.addView(ChartActivity.dayCell(activity, d.toString()))

                        for (i in 0 until games.length()) {
                            val gName = games.getJSONObject(i).getString("name")
                            val value = day.getString(gName)
                            val color = activity.colors[i % activity.colors.size]
                            row.addView(
                                ChartActivity.valueCell(activity, value, color)
                            )
                        }

                        activity.container.addView(row)
                    }

                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        "Parse Error",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            2 -> {


                val activity = target as DishawarappActivity

                //  API hatt hi button enable
                activity.actionButton.isEnabled = true

                // The Toast is shown for any non-null successful body, whatever its code. The
                // clearing and the dialog below run only when code is exactly "100".
                if (response.isSuccessful && response.body() != null) {

                    val success = response.body() as DataMain
                    Toast.makeText(
                        activity,
                        success.message,
                        Toast.LENGTH_SHORT
                    ).show()

                    if ("100" == success.code) {

                        //  clear balance ONLY on 100
                        activity.hoursText.text = "₹0"

                        // The dialog goes to whichever page is showing when the response arrives.
                        // The fragment is found by the tag "f" plus that page index, and nothing
                        // is shown if it is missing or not added.
                        when (activity.viewPager.currentItem) {

                            //   NumberGridFragment
                            0 -> {


                                val fragment = activity.supportFragmentManager
                                    .findFragmentByTag("f0") as NumberGridFragment?

                                if (fragment != null && fragment.isAdded) {


                                    // Only page 0 clears its inputs and headerViews and resets the
                                    // static mainTimerView. The ?. skips mainTimerView when it is
                                    // unset.
                                    for (inputView in fragment.inputViews) {

                                        inputView.setText("")

                                    }

                                    fragment.headerViews.clear()

                                    DishawarappActivity.mainTimerView?.text = "₹0"

                                    // requireContext() would throw for a detached fragment, which
                                    // the isAdded check above rules out.
                                    val builder = AlertDialog.Builder(fragment.requireContext())
                                    val v = LayoutInflater.from(fragment.requireContext())
                                        .inflate(R.layout.layout_success_dialog, null)

                                    builder.setView(v)

                                    val dialog = builder.create()
                                    dialog.show()

                                    // The background and size are set after show(). The width 700
                                    // is in pixels, since setLayout takes pixel values.
                                    dialog.window!!.setBackgroundDrawableResource(
                                        R.drawable.bg_dialog_red
                                    )
                                    dialog.window!!.setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT)

                                    // ActionClickListener gets 9 here, 7 in the PanelFragment
                                    // dialog and 6 in the HistoryFragment dialog, each time with
                                    // that fragment and dialog.
                                    v.findViewById<View>(R.id.btnOk)!!
                                        .setOnClickListener(
                                            ActionClickListener(
                                                9,
                                                fragment,
                                                dialog
                                            )
                                        )
                                }
                            }

                            //   PanelFragment
                            1 -> {
                                // Unlike page 0, this branch leaves the fragment's fields alone
                                // and keeps the dialog's default width.
                                val fragment =
                                    activity.supportFragmentManager.findFragmentByTag("f1")
                                            as PanelFragment?

                                if (fragment != null && fragment.isAdded) {

                                    val builder = AlertDialog.Builder(fragment.requireContext())
                                    val v = LayoutInflater.from(fragment.requireContext())
                                        .inflate(R.layout.layout_success_dialog, null)

                                    builder.setView(v)

                                    val dialog = builder.create()
                                    dialog.show()

                                    dialog.window!!.setBackgroundDrawableResource(
                                        R.drawable.bg_dialog_red
                                    )

                                    v.findViewById<View>(R.id.btnOk)!!
                                        .setOnClickListener(
                                            ActionClickListener(
                                                7,
                                                fragment,
                                                dialog
                                            )
                                        )
                                }
                            }

                            //   HistoryFragment
                            2 -> {
                                val fragment =
                                    activity.supportFragmentManager.findFragmentByTag("f2")
                                            as HistoryFragment?

                                if (fragment != null && fragment.isAdded) {

                                    val builder = AlertDialog.Builder(fragment.requireContext())
                                    val v = LayoutInflater.from(fragment.requireContext())
                                        .inflate(R.layout.layout_success_dialog, null)

                                    builder.setView(v)

                                    val dialog = builder.create()
                                    dialog.show()

                                    dialog.window!!.setBackgroundDrawableResource(
                                        R.drawable.bg_dialog_red
                                    )

                                    v.findViewById<View>(R.id.btnOk)!!
                                        .setOnClickListener(
                                            ActionClickListener(
                                                6,
                                                fragment,
                                                dialog
                                            )
                                        )
                                }
                            }
                        }
                    }

                }
                else {

                    // This path covers non-2xx responses as well as a 2xx response that came with
                    // no body.
                    Toast.makeText(
                        activity,
                        "Server error",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            3 -> {


                val activity = target as OTPActivity

                // The nullable cast is needed because body() is null on a non-2xx response. On
                // success, the !! below assumes the server sent a body.
                val result = response.body() as DataMain?

                if (response.isSuccessful) {

                    Toast.makeText(
                        activity,
                        result!!.message,
                        Toast.LENGTH_SHORT
                    ).show()


                } else {

                    Toast.makeText(
                        activity,
                        activity.getString(R.string.server_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The loader is hidden after either branch.
                activity.progressView.visibility = View.GONE
            }


            6 -> {


                var activity = target as SPinActivity
                var result = response.body() as DataMain?
                if (response.isSuccessful) {

                    Toast.makeText(
                        activity,
                        result!!.message,
                        Toast.LENGTH_SHORT
                    ).show()


                    // On status "success", OTPActivity opens with OTP mode 400 and the phone
                    // number from AppPrefs, which is null if "phoneNumber" was never stored.
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                    // cannot return here.
                    if (result.status == "success") {

                        var intent =
                            Intent(activity, OTPActivity::class.java)

                        intent.putExtra(activity.getString(R.string.otp_mode_key), 400)

                        intent.putExtra(activity.getString(R.string.phone_number_key), AppPrefs.prefs(activity).getString("phoneNumber", null))

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                    }

                } else {

                    //  HTTP error
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.server_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                //  loader off
                activity.progressBar.visibility = View.GONE
            }


            //  update UPI
            9 -> {

                var activity = target as UPIDActivity

                if (response.isSuccessful) {

                    var result = response.body() as DataMain
                    // The "505" branch has no return. After finish(), the status check and the
                    // second Toast below still run for the same result.
                    if (result.code.equals("505", ignoreCase = true)) {
                        AppPrefs.clearSession(activity)
                        Toast.makeText(
                            activity, result.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        activity.startActivity(Intent(activity, AuthActivity::class.java))
                        activity.finish()
                    }

                    if (result.status.equals(activity.getString(R.string.success_key), ignoreCase = true)) {

                        // upiType picks the preference key the entered ID is saved under. Any
                        // value other than 1, 2 or 3 saves nothing but still goes back.
                        when (activity.upiType) {

                            1 -> AppPrefs.putString(activity, "pUPIId", activity.upiInput.text.toString())
                            2 -> AppPrefs.putString(activity, "ppUPIId", activity.upiInput.text.toString())
                            3 -> AppPrefs.putString(activity, "gPayUPIId", activity.upiInput.text.toString())
                        }

                        activity.onBackPressed()
                    }

                    Toast.makeText(
                        activity, result.message,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {

                    Toast.makeText(
                        activity,
                        activity.getString(R.string.server_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                //  loader off
                activity.progressView.visibility = View.GONE
            }

            else -> {
                // A non-null successful body shows its message. The activity closes only when
                // status equals "success" ignoring case, so any other status keeps the form open.
                val activity = target as WithdrawNewActivity

                if (response.isSuccessful && response.body() != null) {
                    val res = response.body() as DataMain
                    Toast.makeText(activity, res.message, Toast.LENGTH_SHORT).show()
                    if (res.status.equals("success", ignoreCase = true)) {
                        activity.finish()
                    }
                } else {
                    Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * SwipeRefreshLayout calls this when the user pulls to refresh. Here too, mode decides what
     * target is.
     */
    override fun onRefresh() {
        when (mode) {
            8 -> {
                val activity = target as TakeOutActivity
                activity.reloadItems(activity)
            }
            10 -> {
                WebViewActivity.swipeRefresh.setRefreshing(true)
                (target as WebView).apply {
                    // The blank page is requested first and the configured URL right after it, and
                    // the second request takes over as the page being loaded.
                    loadUrl("about:blank")
                    loadUrl(ServerConfig.webUrl())
                }
                // loadUrl only starts loading, so the spinner is turned off right after the
                // request rather than when the page finishes.
                WebViewActivity.swipeRefresh.setRefreshing(false)
            }

            else ->
            {
                // Any mode other than 8 or 10 treats target as WonHistoryActivity, and a
                // historyType other than 500 or 600 loads nothing. Both loaders receive the
                // activity's current startDate and endDate, so a refresh repeats the last range.
                val activity = target as WonHistoryActivity

                // History type 500 loads the Gali/Desawar wins and 600 the Starline wins for the
                // same date range.
                if (activity.historyType == 500) {

                    activity.loadWinsOrBids(
                        activity,
                        activity.startDate,
                        activity.endDate
                    )
                }

                if (activity.historyType == 600) {

                    activity.loadStarLineHistory(
                        activity,
                        activity.startDate,
                        activity.endDate
                    )
                }
            }
        }

    }
}
