// Stand-ins for Glide's Request and RequestCoordinator interfaces (com.bumptech.glide.request), as CoordinatedRequest uses them.
package requests

interface Request2 {
    fun begin()
    fun clear()
    fun pause()
    val isRunning: Boolean
    val isComplete: Boolean
    val isCleared: Boolean
    val isAnyResourceSet: Boolean
    fun isEquivalentTo(other: Request2?): Boolean
}

/** The primary (full) request of a coordinator. */
interface RunnableRequest : Request2

interface RequestCoordinator {
    val root: RequestCoordinator
    fun canSetImage(request: Request2): Boolean
    fun canNotifyStatusChanged(request: Request2): Boolean
    fun canNotifyRequestFailed(request: Request2): Boolean
    val isAnyResourceSet: Boolean
    fun onRequestSuccess(request: Request2)
    fun onRequestFailed(request: Request2)
}
