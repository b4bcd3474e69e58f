// Stand-ins for private library fields GeboResponseTask reads: MaterialButton's originalLayoutParams and
// originalWidth, which material 1.4 lacks, and ConstraintTrackingWorker's mLock, mAreConstraintsUnmet and mFuture.
package app.dispatch

import android.widget.LinearLayout
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.button.MaterialButton
import java.util.WeakHashMap

private val originalParams = WeakHashMap<MaterialButton, LinearLayout.LayoutParams?>()
private val originalWidths = WeakHashMap<MaterialButton, Float>()

var MaterialButton.originalLayoutParams: LinearLayout.LayoutParams?
    get() = originalParams[this]
    set(value) { originalParams[this] = value }

var MaterialButton.originalWidth: Float
    get() = originalWidths[this] ?: Int.MIN_VALUE.toFloat()
    set(value) { originalWidths[this] = value }

private fun ConstraintTrackingWorker.field(name: String): Any? =
    ConstraintTrackingWorker::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val ConstraintTrackingWorker.lock: Any get() = field("mLock")!!

val ConstraintTrackingWorker.areConstraintsUnmet: Boolean get() = field("mAreConstraintsUnmet") as Boolean

@Suppress("UNCHECKED_CAST")
val ConstraintTrackingWorker.future: SettableFuture<ListenableWorker.Result>
    get() = field("mFuture") as SettableFuture<ListenableWorker.Result>
