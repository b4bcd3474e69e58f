/*
 * Pairs a primary request with an alternate one under a shared lock and reports their combined
 * state to an optional parent coordinator. begin starts the alternate first, unless the primary
 * has already succeeded, then starts the primary. When the primary succeeds, an unfinished
 * alternate is cleared, and only the primary's status drives isRunning, isComplete and isCleared.
 * Each can… method asks the parent first, then applies its local rule, so every decision is
 * checked all the way up to the root. Both requests must be assigned before begin, pause, clear or
 * isAnyResourceSet runs.
 */
package requests

import requests.RequestCoordinator
import requests.Request2
import requests.RunnableRequest

/**
 * Every status change and status read goes through lock, which the parent may share.
 */
class CoordinatedRequest(val lock: Any, val parent: RequestCoordinator?) :
    RequestCoordinator, Request2 {
    /**
     * Volatile so an assignment made on one thread is seen by another before any lock is taken.
     */
    @Volatile
    var primaryRequest: RunnableRequest? = null
    @Volatile
    var alternateRequest: Request2? = null
    /**
     * Set to true only for the span of a begin call.
     */
    var isStarting = false

    // Status codes: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed
    var primaryStatus: Int = 3
    /**
     * Both statuses start as cleared until begin runs.
     */
    var alternateStatus: Int = 3

    /**
     * Walks up the parent chain; a coordinator without a parent is its own root.
     */
    override val root: RequestCoordinator
        get() = synchronized(lock) {
            parent?.root ?: this
        }

    override fun begin() {
        synchronized(lock) {
            isStarting = true
            try {
                // On a fresh coordinator both statuses are 3, so the alternate is marked running
                // and begun, then the primary is marked running and begun.
                if (primaryStatus != 4) {
                    if (alternateStatus != 1) {
                        alternateStatus = 1
                        alternateRequest!!.begin()
                    }
                }
                // synchronized is reentrant, so a clear() called back on this thread from inside
                // alternateRequest.begin() resets isStarting and keeps the primary from starting.
                if (isStarting && primaryStatus != 1) {
                    primaryStatus = 1
                    primaryRequest!!.begin()
                }
            } finally {
                // Resets the flag even if a child's begin throws.
                isStarting = false
            }
        }
    }

    /**
     * Two coordinators are equivalent when their primaries and their alternates are each
     * equivalent, with null matching only null; this method takes no lock.
     */
    override fun isEquivalentTo(other: Request2?): Boolean {
        if (other !is CoordinatedRequest) {
            return false
        }
        val request = other
        val primariesEqual = if ((primaryRequest == null)) (request.primaryRequest == null) else primaryRequest?.isEquivalentTo(
            request.primaryRequest
        ) ?: false
        val alternatesEqual = if ((alternateRequest == null)) (request.alternateRequest == null) else alternateRequest?.isEquivalentTo(
            request.alternateRequest
        ) ?: false
        return primariesEqual && alternatesEqual
    }

    override val isCleared: Boolean
        get() = synchronized(lock) {
            primaryStatus == 3
        }

    override val isComplete: Boolean
        get() = synchronized(lock) {
            primaryStatus == 4
        }

    override val isRunning: Boolean
        get() = synchronized(lock) {
            primaryStatus == 1
        }

    /**
     * Requests that already succeeded or failed keep their status. Any other request, including a
     * cleared one, is marked paused and told to pause, so a primary at 4 with an alternate at 1
     * pauses only the alternate.
     */
    override fun pause() {
        synchronized(lock) {
            if (!(alternateStatus == 4 || alternateStatus == 5)) {
                alternateStatus = 2
                alternateRequest!!.pause()
            }
            if (!(primaryStatus == 4 || primaryStatus == 5)) {
                primaryStatus = 2
                primaryRequest!!.pause()
            }
        }
    }

    /**
     * Statuses are reset before the children are cleared, the alternate before the primary.
     */
    override fun clear() {
        synchronized(lock) {
            isStarting = false
            primaryStatus = 3
            alternateStatus = 3
            alternateRequest!!.clear()
            primaryRequest!!.clear()
        }
    }

    override fun canNotifyStatusChanged(request: Request2): Boolean {
        return synchronized(lock) {
            // Only the primary may report a status change, and only while the parent allows it and
            // neither request has set a resource.
            return (parent == null || parent.canNotifyStatusChanged(this)) && (request == primaryRequest) && !isAnyResourceSet
        }
    }

    override val isAnyResourceSet: Boolean
        get() = synchronized(lock) {
            // True as soon as either request reports a resource, with the alternate checked first.
            alternateRequest!!.isAnyResourceSet || primaryRequest!!.isAnyResourceSet
        }

    override fun canSetImage(request: Request2): Boolean {
        return synchronized(lock) {
            // Until the primary succeeds, either request may set the image; after that only the
            // primary may, so an alternate asking while primaryStatus is 4 gets false.
            return (parent == null || parent.canSetImage(this)) && (request == primaryRequest || primaryStatus != 4)
        }
    }

    override fun canNotifyRequestFailed(request: Request2): Boolean {
        return synchronized(lock) {
            // An alternate's failure is never reported upward, and the primary's is held back
            // while the primary is paused.
            return (parent == null || parent.canNotifyRequestFailed(this)) && request == primaryRequest && primaryStatus != 2
        }
    }

    override fun onRequestSuccess(request: Request2) {
        synchronized(lock) {
            // Any request other than the alternate is counted as the primary; the parent is told
            // before the unfinished alternate is cleared.
            if (request != alternateRequest) {
                primaryStatus = 4
                parent?.onRequestSuccess(this)
                if (!(alternateStatus == 4 || alternateStatus == 5)) {
                    alternateRequest!!.clear()
                }
            } else {
                alternateStatus = 4
            }
        }
    }

    override fun onRequestFailed(request: Request2) {
        synchronized(lock) {
            // Any request other than the primary is counted as the alternate, and only a primary
            // failure is passed to the parent.
            if (request == primaryRequest) {
                primaryStatus = 5
                parent?.onRequestFailed(this)
            } else {
                alternateStatus = 5
            }
        }
    }
}
