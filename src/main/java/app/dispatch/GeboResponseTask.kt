/*
 * Runs one of nineteen numbered actions, 0 to 18, or a default banner step, and each run performs
 * exactly one of them. Each branch casts target and payload to the types its action needs, so
 * pairing a taskId with the wrong objects throws ClassCastException. The instance keeps no state
 * beyond its three constructor values; anything it changes lives in the target objects. Branches
 * 17 and 18 form a chain: 17 uploads an image and then posts either a VideoOpenTask or a new
 * instance with id 18 to the UI thread. Any taskId above 18 moves the banner pager.
 */
package app.dispatch

import android.app.Dialog
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callbacks.ResultHolder
import com.google.common.util.concurrent.ListenableFuture
import androidx.work.ListenableWorker
import androidx.core.provider.FontsContractCompat
import app.futures.SettableFuture
import app.futures.StopException
import app.listeners.DashboardConfigCallback
import app.listeners.DesawarListCallback
import app.listeners.DialogDismissListener
import app.listeners.SPinCallback
import app.network.ServerConfig
import app.observers.ObserverEntry
import app.tracking.ObserverOwner
import app.transport2.VideoOpenTask
import app.ui.HomeFragment
import app.work.ResultReceiver
import app.work.WorkerHolder
import app.workutil.ForegroundWorker
import app.workutil.SerialExecutor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.button.MaterialButton
import com.jalvira.app.R
import com.jalvira.app.activityclass.ContactInfoActivity
import com.jalvira.app.activityclass.DashboardActivity
import com.jalvira.app.activityclass.GeboActivity
import com.jalvira.app.activityclass.GeboWithdrawActivity
import com.jalvira.app.activityclass.HelpSupportActivity
import com.jalvira.app.activityclass.SPinActivity
import com.jalvira.app.activityclass.WithdrawNewActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Runs one of several small callbacks; [taskId] selects the action, [target] and [payload] are its inputs.
 */
class GeboResponseTask(val taskId: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val callback = target as FontsContractCompat.FontRequestCallback
                callback.onTypefaceRetrieved(payload as Typeface)
            }
            1 -> {
                val service = target as JobInfoSchedulerService
                val params = payload as JobParameters
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                service.jobFinished(params, false)
            }
            2 -> {
                val receiver = target as ResultReceiver
                val item = payload as ResultHolder
                receiver.onResult(item, false)
            }
            3 -> {
                val holder = target as WorkerHolder
                val event = payload as SettableFuture
                // The event is only cancelled here; when the holder's future holds anything other
                // than a StopException, nothing happens.
                if (holder.resultFuture.value is StopException) {
                    event.cancel(true)
                }
            }
            4 -> {
                val items = target as List<*>
                val owner = payload as ObserverOwner
                for (item in items) {
                    val entry = item as ObserverEntry
                    // The owner's state is read again for each entry, so every listener sees the
                    // state that is current when its own turn comes.
                    val state = owner.currentState
                    entry.state = state
                    entry.onStateChanged(entry.listener, state)
                }
            }
            5 -> {
                val worker = target as ForegroundWorker
                val holder = payload as SettableFuture
                // A stopped worker cancels the holder with interruption allowed; otherwise the
                // holder's result follows the worker's foreground info future.
                if (worker.future.value is StopException) {
                    holder.cancel(true)
                } else {
                    holder.setFuture(worker.listenableWorker.getForegroundInfoAsync())
                }
            }
            6 -> {
                val button = target as MaterialButton
                (payload as Runnable).run()
                // The payload runs before any saved params are restored, and requestLayout runs
                // whether or not params were saved.
                val params = button.originalLayoutParams
                if (params != null) {
                    button.setLayoutParams(params)
                    // The saved params are cleared so a later run does not restore them twice.
                    button.originalLayoutParams = null
                    button.originalWidth = Int.MIN_VALUE.toFloat()
                }
                button.requestLayout()
            }
            7 -> {
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = payload as ListenableFuture<ListenableWorker.Result>
                val lock = worker.lock
                // Locking on the worker's lock keeps the constraints check and the write to its
                // future together.
                synchronized(lock) {
                    if (worker.areConstraintsUnmet) {
                        val future = worker.future
                        // When the constraints are unmet, the future is completed with a retry
                        // result and payload is ignored.
                        future.set(ListenableWorker.Result.retry())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
            }
            8 -> {
                val queue = target as DispatchQueue
                val item = payload as Runnable
                DispatchQueue.dispatchAndEnqueue(queue, item)
            }
            9 -> {
                val executor = target as SerialExecutor
                val task = payload as Runnable
                try {
                    task.run()
                } finally {
                    // This sits in finally so the serial queue still advances to its next task
                    // when the current one throws.
                    executor.scheduleNext()
                }
            }
            10 -> {
                val activity = target as ContactInfoActivity
                val html = payload as String
                val infoText = activity.infoText
                // FROM_HTML_MODE_LEGACY applies the older layout rules, which separate block
                // elements with two newlines.
                infoText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
            }
            11 -> {
                val callback = target as DashboardConfigCallback
                val details = payload as JSONObject
                val activity = callback.activity
                try {
                    // getString throws when "telegram_link" is missing, and startActivity throws
                    // when no app can handle the link; both land in the catch below.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(details.getString("telegram_link"))))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            12 -> {
                val callback = target as DesawarListCallback
                @Suppress("UNCHECKED_CAST")
                val httpResult = payload as List<Nothing>
                val activity = callback.activity
                // The fragment is looked up by this tag, and the list is updated only if the
                // fragment is found and still attached.
                val fragment = activity.supportFragmentManager.findFragmentByTag("android:switcher:2131297504:0") as HomeFragment?
                if (fragment != null && fragment.isAdded) {
                    fragment.items.clear()
                    fragment.items.addAll(httpResult)
                    // itemsRecycler is reached through the class, not the fragment instance, and a
                    // span count of 1 lays items out in a single column.
                    HomeFragment.itemsRecycler.setLayoutManager(GridLayoutManager(fragment.requireContext(), 1))
                    fragment.updateTabSelection(0)
                    fragment.setupItemGrid(0)
                }
            }
            13 -> {
                val activity = target as GeboActivity
                val infoText = payload as String?
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_gebo_info)
                    dialog.setCancelable(true)
                    val notice = dialog.findViewById<TextView>(R.id.info_text)!!
                    val closeButton = dialog.findViewById<ImageView>(R.id.btn_close)!!
                    notice.setText(infoText)
                    closeButton.setOnClickListener(DialogDismissListener(dialog, 0))
                    dialog.show()
                    if (dialog.window != null) {
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val metrics = activity.getResources().displayMetrics
                        // The window is sized to three quarters of the screen, so on a 1080 by
                        // 2400 display it becomes 810 by 1800 pixels.
                        dialog.window!!.setLayout((metrics.widthPixels * 0.75).toInt(), (metrics.heightPixels * 0.75).toInt())
                    }
                }
            }
            14 -> {
                val activity = target as GeboWithdrawActivity
                // The button is enabled again before the response is parsed, so it comes back into
                // use whatever the outcome.
                activity.submitButton.isEnabled = true
                activity.submitButton.setText("Withdraw Now")
                val response = payload as String?
                try {
                    // A null or whitespace-only response skips parsing and shows the
                    // empty-response toast instead.
                    if (response != null && !response.trim().isEmpty()) {
                        val reply = JSONObject(response)
                        // A missing "status" counts as "error", and the activity closes only when
                        // status equals "success", ignoring case.
                        val status = reply.optString("status", "error")
                        Toast.makeText(activity, reply.optString("message", "Something went wrong"), Toast.LENGTH_LONG).show()
                        if (status.equals("success", ignoreCase = true)) {
                            activity.finish()
                        }
                    } else {
                        Toast.makeText(activity, "Empty response from server. Check PHP file path/config.", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    // Only malformed JSON reaches this catch; the raw response is logged so it can
                    // be inspected.
                    Toast.makeText(activity, "Invalid API Response. Check Logcat.", Toast.LENGTH_LONG).show()
                    Log.e("GEBO_WITHDRAW", "Invalid JSON: $response")
                }
            }
            15 -> {
                val activity = target as HelpSupportActivity
                val message = payload as String?
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            16 -> {
                val callback = target as SPinCallback
                val activity = payload as SPinActivity
                val intent = Intent(activity, DashboardActivity::class.java)
                // NEW_TASK together with CLEAR_TASK starts the dashboard as the root of a fresh
                // task, which removes earlier activities from the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The payload activity serves only as the intent's context, while the callback's
                // activity is the one that starts the dashboard and then finishes.
                val instance = callback.activity
                instance.startActivity(intent)
                instance.finish()
            }
            17 -> {
                val activity = target as WithdrawNewActivity
                val imageUri = payload as Uri
                try {
                    val inputStream = activity.contentResolver.openInputStream(imageUri) as InputStream
                    val bytes = ByteArrayOutputStream()
                    val buffer = ByteArray(4096)
                    while (true) {
                        // The stream is copied in 4096-byte chunks until read returns -1, so a
                        // 10000-byte image takes three reads of 4096, 4096 and 1808.
                        val count = inputStream.read(buffer, 0, buffer.size)
                        if (count == -1) break
                        bytes.write(buffer, 0, count)
                    }
                    inputStream.close()
                    bytes.flush()
                    val image = bytes.toByteArray()
                    val client = OkHttpClient()
                    val requestBody = image.toRequestBody("image/jpeg".toMediaTypeOrNull())
                    // The bytes are sent as the multipart form field "image" with file name
                    // "qr.jpg" and type image/jpeg.
                    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "qr.jpg", requestBody).build()
                    // execute() blocks the calling thread until the server answers.
                    val body = client.newCall(Request.Builder().url(ServerConfig.getApiUrl() + "upload_qr.php").post(multipart).build()).execute().body
                    val text = body!!.string()
                    val reply = JSONObject(text)
                    // The parsed reply, together with the image URI, is handed to the UI thread
                    // through VideoOpenTask with code 10.
                    activity.runOnUiThread(VideoOpenTask(activity, reply, imageUri, 10))
                } catch (e: Exception) {
                    // Any failure, whether in reading, the network call or JSON parsing, is sent
                    // to branch 18 on the UI thread, which shows the exception message.
                    activity.runOnUiThread(GeboResponseTask(18, activity, e))
                }
            }
            18 -> {
                val activity = target as WithdrawNewActivity
                val error = payload as Exception
                Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val fragment = target as HomeFragment
                val banners = payload as Array<*>
                // The index wraps to 0 once it reaches the banner count, and the post-increment
                // stores the next index for the following run.
                if (fragment.selectedTab == banners.size) {
                    fragment.selectedTab = 0
                }
                // With 3 banners and selectedTab at 2, the pager shows item 2 and selectedTab
                // becomes 3; on the next run it is reset to 0, item 0 is shown and selectedTab
                // becomes 1.
                fragment.bannerPager.setCurrentItem(fragment.selectedTab++, true)
            }
        }
    }
}
