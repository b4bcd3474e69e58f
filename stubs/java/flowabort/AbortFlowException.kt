// Stand-in for kotlinx.coroutines.flow.internal.AbortFlowException.
package flowabort

/**
 * This fills in its stack trace, unlike kotlinx, which skips that outside debug mode.
 */
class AbortFlowException(@JvmField val owner: Any) :
    java.util.concurrent.CancellationException("Flow was aborted, no more elements needed")
