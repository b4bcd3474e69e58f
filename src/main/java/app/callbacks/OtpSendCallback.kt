/*
 * Bundles many unrelated behaviours into one class, chosen by the integer kind and two untyped
 * slots, primaryData and secondaryData. Each method casts those slots to the types it needs, so a
 * method only works on an instance built with the matching constructor, and otherwise fails with a
 * ClassCastException. It acts as a WorkManager Operation backed by a MutableLiveData and a
 * SettableFuture, as a Gson-style object-constructor lookup, and as a view bounds checker. It also
 * serves as a keyed write-lock releaser with a small pool, a limiting Flow, Glide decode callbacks
 * and a lazy cache directory. Retrofit callbacks branch on kind, and each branch updates a
 * specific activity held in secondaryData.
 */
package app.callbacks

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.BoundFlags
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ViewBoundsCallback
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.collection.ArrayMap
import com.jalvira.app.shareprefclass.AppPrefs
import com.jalvira.app.R
import com.jalvira.app.activityclass.AuthActivity
import com.jalvira.app.activityclass.GeboAddFundActivity
import com.jalvira.app.activityclass.SLBPActivity
import com.jalvira.app.activityclass.WonHistoryActivity
import com.jalvira.app.responseclass.DataMain
import com.jalvira.app.responseclass.DataWin
import constructors.DefaultConstructor
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import defaults.KindedConstructor
import app.transport2.VideoOpenTask
import fallback.AllocatingConstructor
import flow.Flow
import flow.FlowCollector
import flow.LimitingCollector
import flowabort.AbortFlowException
import flowtransform.Transform
import androidx.work.impl.utils.futures.SettableFuture
import androidx.core.graphics.Insets
import androidx.lifecycle.LiveData
import com.google.common.util.concurrent.ListenableFuture
import jsonaccess.ReflectionAccessor
import jsoninternal.EnumSetConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import locks.WriteLock
import locks.WriteLockPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.ExecutorCallbackCall
import com.bumptech.glide.util.ExceptionCatchingInputStream
import com.bumptech.glide.util.Preconditions
import androidx.room.RoomSQLiteQuery
import app.listeners.ActivityCountdownTimer
import app.adapter.WonHistoryAdapter
import androidx.work.Operation
import java.io.File
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.ParameterizedType
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose callback class used to hold data and perform operations.
 * @param kind Determines the operation mode and data interpretation.
 * @param primaryData The main object to hold (activity, map, etc.).
 * @param secondaryData Extra data or helper object (context, activity, accessor, etc.).
 */
class OtpSendCallback(
    @JvmField val kind: Int,
    @JvmField var primaryData: Any?,
    @JvmField val secondaryData: Any?,
) : Operation, Flow, DecodeCallbacks, Callback<Any?> {

    /**
     * Takes the same three values as the primary constructor in the order secondaryData,
     * primaryData, kind, and passes them through unchanged.
     */
    constructor(secondaryData: Any?, primaryData: Any?, kind: Int, flag: Boolean) : this(
        kind, primaryData, secondaryData
    )

    /**
     * Builds kind 0 with the database as primaryData, which getTagsForWorkSpecId later casts back
     * to WorkDatabase_Impl.
     */
    constructor(workDb: WorkDatabase_Impl) : this(0, workDb, InsertionAdapter(workDb, 6)) {
        SharedStatement(workDb, 16)
    }

    /**
     * Both slots come from the companion helpers. Kinds 6, 8 and 11 get non-LiveData slots, so
     * setState, which casts primaryData to MutableLiveData, must be skipped for them. Every other
     * kind posts IN_PROGRESS at once. For example, kind 0 posts IN_PROGRESS to the LiveData and
     * leaves the future pending, because that state is neither SUCCESS nor FAILURE.
     */
    constructor(kind: Int) : this(kind, initialPrimary(kind), initialSecondary(kind)) {
        when (kind) {
            6, 8, 11 -> {}
            else -> setState(Operation.IN_PROGRESS)
        }
    }

    /**
     * Builds kind 1: getConstructor and toString read the creator map from primaryData, and the
     * ReflectionAccessor singleton opens non-public constructors.
     */
    constructor(instanceCreators: Map<*, *>) : this(1, instanceCreators, ReflectionAccessor.INSTANCE)

    /**
     * Builds kind 4 with primaryData left null, so getCacheRoot fills it on first use.
     */
    constructor(context: Context) : this(4, null, context)

    /**
     * The BoundFlags is a scratch object reused by every bounds check on this instance.
     */
    constructor(callback: ViewBoundsCallback) : this(5, callback, BoundFlags().apply { flags = 0 })

    /**
     * Builds kind 3: both bounds are converted to Insets and stored in the two slots for toString
     * to print.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(
        3,
        Insets.toCompatInsets(bounds.lowerBound),
        Insets.toCompatInsets(bounds.upperBound)
    )

    /**
     * Walks the children from [fromIndex] towards [toIndex] and returns the first one matching
     * [preferredFlags], otherwise the last one matching [acceptableFlags].
     */
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = primaryData as ViewBoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        // toIndex is exclusive, and equal indices return null without visiting any child. For
        // example, 0 to 3 visits 0, 1, 2, and 3 to -1 visits 3, 2, 1, 0.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child: View = when (callback.orientation) {
                // A null child at an index in the walked range throws here.
                0 -> callback.layoutManager.getChildAt(index)!!
                else -> callback.layoutManager.getChildAt(index)!!
            }
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            // The shared scratch BoundFlags is rewritten for every child, so all four positions
            // and the flags must be set before each boundsMatch call.
            val flags = secondaryData as BoundFlags
            flags.parentStart = parentStart
            flags.parentEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            // A zero mask skips that test entirely.
            if (preferredFlags != 0) {
                flags.flags = preferredFlags
                // A preferred match ends the walk at once.
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags
                if (flags.boundsMatch()) {
                    // This is overwritten on every acceptable match, so the last such child in
                    // walk order wins.
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * Tries, in order: a no-argument constructor of the raw type, then a numbered default for
     * collection and map interfaces, then AllocatingConstructor for everything else.
     */
    fun getConstructor(typeToken: TypeToken<*>): ObjectConstructor<*> {
        @Suppress("UNCHECKED_CAST")
        val map = primaryData as Map<Any?, Any?>
        val type = typeToken.type
        // Registered instance creators are not supported here
        if (map[type] != null) {
            throw ClassCastException()
        }
        val rawType = typeToken.rawType
        // Creators registered under the raw type are rejected the same way, so the map must hold
        // neither key.
        if (map[rawType] != null) {
            throw ClassCastException()
        }
        var constructor2: ObjectConstructor<*>? = null
        var adapter: DefaultConstructor? = null
        try {
            // Discover the no-args constructor (public or private)
            val constructor: AccessibleObject = rawType.getDeclaredConstructor()
            // The constructor is opened through the accessor in secondaryData before it is
            // wrapped, so private no-argument constructors are usable.
            if (!constructor.isAccessible) {
                (secondaryData as ReflectionAccessor).makeAccessible(constructor)
            }
            adapter = DefaultConstructor(constructor, 2)
        } catch (ignored: NoSuchMethodException) {
            // No no-args constructor; fall back to the default implementations below
        }
        if (adapter != null) {
            return adapter
        }
        // Interfaces have no declared constructors, so they reach this point. For example, a raw
        // type of Set throws NoSuchMethodException above and ends at KindedConstructor(12).
        // SortedSet and EnumSet are tested before Set because both are Sets.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                constructor2 = KindedConstructor(11)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                constructor2 = EnumSetConstructor(0, type)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                constructor2 = KindedConstructor(12)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                constructor2 = KindedConstructor(13)
            } else {
                constructor2 = KindedConstructor(14)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap extends both ConcurrentMap and SortedMap, so it must be
            // checked first.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                constructor2 = KindedConstructor(15)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                constructor2 = KindedConstructor(7)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                constructor2 = KindedConstructor(8)
            } else if (type is ParameterizedType) {
                val elementType = type.actualTypeArguments[0]
                val keyType = `$Gson$Types`.canonicalize(elementType)
                val keyRawType = `$Gson$Types`.getRawType(keyType)
                keyType.hashCode()
                if (!String::class.java.isAssignableFrom(keyRawType)) {
                    constructor2 = KindedConstructor(9)
                } else {
                    constructor2 = KindedConstructor(10)
                }
            } else {
                constructor2 = KindedConstructor(10)
            }
        }

        // constructor2 is still null only when the raw type is neither a Collection nor a Map.
        if (constructor2 != null) {
            return constructor2
        }

        return AllocatingConstructor(rawType, type)
    }

    /**
     * Works only on a kind-4 instance. The first call builds the File under the context's cache
     * directory and stores it in primaryData, and later calls return that same object. Only the
     * path is built; nothing here creates the directory.
     */
    fun getCacheRoot(): File {
        if (primaryData as File? == null) {
            primaryData = File((secondaryData as Context).cacheDir, "volley")
        }
        return primaryData as File
    }

    fun getTagsForWorkSpecId(workSpecId: String?): ArrayList<String?> {
        // Room's query holds one argument, and binding indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            // A null id is bound as SQL NULL. Since `work_spec_id = NULL` never matches, the
            // result is an empty list.
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database: WorkDatabase = primaryData as WorkDatabase_Impl
        // Room's check that this blocking query is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        return try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // Column 0 is the tag. A null column value is kept as a null entry.
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            tags
        } finally {
            // Runs even if reading throws. The cursor is closed before the query is released back
            // to Room's pool.
            cursor.close()
            query.release()
        }
    }

    fun isViewWithinBounds(view: View): Boolean {
        val callback = primaryData as ViewBoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val flags = secondaryData as BoundFlags
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        // Uses one fixed flags value instead of the caller-supplied preferred and acceptable pair
        // that findViewWithinBounds takes.
        flags.flags = 24579
        return flags.boundsMatch()
    }

    /**
     * Both getters hold only when the slots came from the default branch of initialPrimary and
     * initialSecondary.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getState(): LiveData<Operation.State> = primaryData as LiveData<Operation.State>

    @Suppress("UNCHECKED_CAST")
    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = secondaryData as ListenableFuture<Operation.State.SUCCESS>

    fun setState(state: Operation.State) {
        @Suppress("UNCHECKED_CAST")
        (primaryData as MutableLiveData<Any?>).postValue(state)
        val isSuccess = state is Operation.State.SUCCESS
        @Suppress("UNCHECKED_CAST")
        val result = secondaryData as SettableFuture<Operation.State.SUCCESS>
        // SUCCESS completes the future and FAILURE completes it exceptionally, while other states
        // only reach the LiveData. A future completes once, so later terminal states do not change
        // the result.
        if (isSuccess) {
            result.set(state as Operation.State.SUCCESS)
        } else if (state is Operation.State.FAILURE) {
            result.setException(state.throwable)
        }
    }

    /**
     * Works only on a kind-8 instance. It drops one holder of the key's lock under this instance's
     * monitor, and at zero holders removes the lock and offers it to the pool. The actual unlock
     * happens after the monitor is left.
     */
    fun release(safeKey: String?) {
        val writeLock: WriteLock
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val locks = primaryData as HashMap<Any?, Any?>
            val lock = locks[safeKey]
            // An unknown key throws here, before any count changes.
            Preconditions.checkNotNull(lock, "Argument must not be null")
            writeLock = lock as WriteLock
            val interestedThreads = writeLock.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.interestedThreads
                )
            }
            // For example, with 2 interested threads the count becomes 1 and the lock stays
            // mapped. The next release takes it to 0, which removes and pools it.
            writeLock.interestedThreads = interestedThreads - 1
            if (writeLock.interestedThreads == 0) {
                val removed = locks.remove(safeKey) as WriteLock
                // Compares the removed entry against the lock just decremented, so a key remapped
                // to another lock is caught.
                if (!removed.equals(writeLock)) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val lockPool = secondaryData as WriteLockPool
                // The pool is guarded by its own monitor, separate from this instance's.
                synchronized(lockPool.pool) {
                    // At most 10 spare locks are kept, and any beyond that are dropped.
                    if (lockPool.pool.size < 10) {
                        lockPool.pool.offer(removed)
                    }
                }
            }
        }
        // Runs outside synchronized(this), so the map monitor is not held while unlocking.
        writeLock.lock.unlock()
    }

    @Throws(IOException::class)
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap?) {
        // The wrapped stream records an IOException raised during decoding instead of throwing it.
        // If one was recorded, the bitmap goes back to the pool for reuse and the exception is
        // rethrown. With none recorded, nothing happens.
        val exception = (secondaryData as ExceptionCatchingInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    override suspend fun collect(collector: FlowCollector) {
        val upstream = primaryData as Flow
        // The limiting collector sits between the upstream flow and the caller's collector,
        // applying the Transform from secondaryData.
        val limitingCollector = LimitingCollector(secondaryData as Transform, collector)
        try {
            upstream.collect(limitingCollector)
        } catch (e: AbortFlowException) {
            // Only the abort raised by this collector ends collection quietly
            if (e.owner !== limitingCollector) {
                // Aborts owned by other collectors, such as a nested limit, keep propagating so
                // their own collect can end them.
                throw e
            }
        }
    }

    override fun onObtainBounds() {
        val stream = primaryData as RecyclableBufferedInputStream
        // The mark limit is fixed while holding the stream object's own monitor.
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Any kind other than 10, 12, 13 or 14 falls to the last branch, which casts to
        // WonHistoryActivity.
        when (kind) {
            10 -> {
                (secondaryData as ExecutorCallbackCall).callbackExecutor.execute(VideoOpenTask(this, primaryData as Callback<*>, t, 5))
            }

            12 -> {
                val activity = secondaryData as AuthActivity
                activity.progressView.visibility = View.GONE
                // The spinner is hidden and the button re-enabled so the user can retry. A
                // duration of 0 is Toast.LENGTH_SHORT.
                activity.verifyButton.isEnabled = true
                Toast.makeText(activity, "Network error. Please try again.", 0).show()
            }

            13 -> {
                System.out.println("addFund Error $t")
                val activity = secondaryData as GeboAddFundActivity
                val message = activity.getString(R.string.network_failure)
                // The toast uses primaryData as its context, while the views come from
                // secondaryData. Both must be the same activity type.
                Toast.makeText(primaryData as GeboAddFundActivity, message, 0).show()
                activity.progressBar.visibility = View.GONE
            }

            14 -> {
                val activity = secondaryData as SLBPActivity
                Toast.makeText(activity.applicationContext, activity.getString(R.string.network_failure), Toast.LENGTH_LONG).show()
                System.out.println("starlinePlaceBid OnFailure $t")
                activity.progressBar.visibility = View.GONE
            }

            else -> {
                val activity = secondaryData as WonHistoryActivity
                activity.swipeRefresh.isRefreshing = false
                System.out.println("bidHistory error $t")
                val message = activity.getString(R.string.network_failure)
                Toast.makeText(primaryData as WonHistoryActivity, message, 0).show()
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            // Like onFailure, the response is re-delivered on the call's callback executor with
            // the wrapped callback.
            10 -> {
                (secondaryData as ExecutorCallbackCall).callbackExecutor.execute(VideoOpenTask(this, primaryData as Callback<*>, response, 4))
            }

            12 -> {
                val activity = secondaryData as AuthActivity
                activity.progressView.visibility = View.GONE
                activity.verifyButton.isEnabled = true
                // A failed HTTP status and an empty body both fall through to the generic "Server
                // error" toast.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val main = body as DataMain
                        if ("success".equals(main.status, ignoreCase = true)) {
                            // primaryData holds the mobile number for this request, and it is
                            // stored on the activity once the send succeeds.
                            activity.savedMobile = primaryData as String?
                            activity.setOtpVisible(true)
                            activity.resendButton.isEnabled = false
                            // Any running countdown is cancelled before a new one starts, so only
                            // one timer drives the resend button.
                            activity.resendTimer?.cancel()
                            ActivityCountdownTimer(activity).also { activity.resendTimer = it }.start()
                            Toast.makeText(activity, main.message, 0).show()
                            return
                        }
                        // A non-success status still shows the server's message, and the return
                        // skips the generic toast.
                        Toast.makeText(activity, main.message, 0).show()
                        return
                    }
                }
                Toast.makeText(activity, "Server error", 0).show()
            }

            13 -> {
                val successful = response.isSuccessful
                val context = primaryData as GeboAddFundActivity
                val activity = secondaryData as GeboAddFundActivity
                if (successful) {
                    val datamain = response.body() as DataMain
                    // Code "505" clears the session, opens AuthActivity and finishes. There is no
                    // return, so the status check and toasts below still run.
                    if (datamain.code.equals("505", ignoreCase = true)) {
                        AppPrefs.clearSession(context)
                        Toast.makeText(context, datamain.message, 0).show()
                        activity.startActivity(Intent(context, AuthActivity::class.java))
                        activity.finish()
                    }
                    if (datamain.status.equals(activity.getString(R.string.success_key), ignoreCase = true)) {
                        Toast.makeText(activity, datamain.message, 0).show()
                        // The amount field is cleared only when the status matches the success
                        // key.
                        activity.amountInput.setText("")
                    }
                    Toast.makeText(activity, datamain.message, 0).show()
                } else {
                    Toast.makeText(context, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                }
                // The spinner is hidden on every path, successful or not.
                activity.progressBar.visibility = View.GONE
            }

            14 -> {
                val successful = response.isSuccessful
                val activity = secondaryData as SLBPActivity
                if (successful) {
                    val datamain = response.body() as DataMain
                    if (datamain.code.equals("505", ignoreCase = true)) {
                        val context = primaryData as SLBPActivity
                        AppPrefs.clearSession(context)
                        Toast.makeText(context, datamain.message, 0).show()
                        activity.startActivity(Intent(context, AuthActivity::class.java))
                        activity.finish()
                    }
                    // Unlike kinds 13 and default, this compares with a literal "success",
                    // case-sensitively.
                    if (datamain.status == "success") {
                        // On success the returned points are saved, the pending bids and their
                        // container are cleared, and a success dialog is shown.
                        AppPrefs.saveCoins(activity, datamain.availablePoints)
                        activity.bidList.clear()
                        activity.bidAdapter.notifyDataSetChanged()
                        activity.bidContainer.visibility = View.GONE
                        val builder = AlertDialog.Builder(activity)
                        builder.setView(LayoutInflater.from(activity).inflate(R.layout.layout_success_dialog, null))
                        builder.create().also { activity.successDialog = it }.show()
                        // The window exists once show() has run, and its background and size are
                        // set after that.
                        activity.successDialog.window!!.setBackgroundDrawableResource(R.drawable.bg_success_dialog)
                        // The width is 700 pixels and the height is -2, which is WRAP_CONTENT.
                        activity.successDialog.window!!.setLayout(700, -2)
                    }
                    Toast.makeText(activity, datamain.message, 0).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                }
                activity.progressBar.visibility = View.GONE
            }

            else -> {
                val successful = response.isSuccessful
                val context = primaryData as WonHistoryActivity
                val activity = secondaryData as WonHistoryActivity
                if (successful) {
                    val winModel = response.body() as DataWin
                    if (winModel.code.equals("505", ignoreCase = true)) {
                        AppPrefs.clearSession(context)
                        Toast.makeText(context, winModel.message, 0).show()
                        activity.startActivity(Intent(context, AuthActivity::class.java))
                        activity.finish()
                    }
                    val out = System.out
                    out.println("winModel.getStatus() " + winModel.status)
                    if (winModel.status.equals(activity.getString(R.string.success_key), ignoreCase = true)) {
                        val manager = LinearLayoutManager(context)
                        // Each successful load replaces the list, the layout manager and the
                        // adapter rather than updating them.
                        activity.winList = winModel.data
                        activity.recyclerView.layoutManager = manager
                        val adapter = WonHistoryAdapter(context, activity.winList)
                        activity.recyclerView.adapter = adapter
                        out.println("winModelArrayList.size() " + activity.winList.size)
                        activity.noDataView.visibility = View.GONE
                    } else {
                        // 0 is View.VISIBLE, so the empty view shows whenever the status does not
                        // match; the earlier rows go.
                        activity.noDataView.visibility = View.VISIBLE
                        activity.recyclerView.adapter = null
                    }
                    Toast.makeText(context, winModel.message, 0).show()
                } else {
                    Toast.makeText(context, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                }
                // Refreshing is stopped on every path, successful or not.
                activity.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 1 prints the creator map and kind 3 prints both insets. Every other kind uses
            // Object's default.
            1 -> (primaryData as Map<*, *>).toString()
            3 -> "Bounds{lower=" + (primaryData as Insets) + " upper=" + (secondaryData as Insets) + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * These cases must stay in step with the skip list in the kind constructor. Any kind not
         * listed here gets a MutableLiveData and relies on setState.
         */
        private fun initialPrimary(kind: Int): Any = when (kind) {
            6 -> Choreographer.getInstance()
            8 -> HashMap<Any?, Any?>()
            11 -> AtomicReference<Any?>()
            else -> MutableLiveData<Any?>()
        }

        private fun initialSecondary(kind: Int): Any? = when (kind) {
            // Looper.myLooper() returns null on a thread without a looper, so secondaryData can be
            // null for kind 6.
            6 -> Looper.myLooper()
            8 -> WriteLockPool(0)
            11 -> ArrayMap<Any?, Any?>(0)
            else -> SettableFuture.create<Operation.State.SUCCESS>()
        }
    }
}
