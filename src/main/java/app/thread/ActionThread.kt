package app.thread

/**
 * A thread whose run invokes the given lambda once.
 */
class ActionThread(val action: () -> Unit) : Thread() {
    override fun run() {
        action.invoke()
    }
}
