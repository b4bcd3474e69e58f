// Stand-in for kotlinx.coroutines.flow.Flow, FlowCollector and the collector inside collectWhile (not on the classpath).
package flow

import flowabort.AbortFlowException
import flowtransform.Transform

interface Flow {
    suspend fun collect(collector: FlowCollector)
}

fun interface FlowCollector {
    suspend fun emit(value: Any?)
}

class LimitingCollector(private val transform: Transform, private val downstream: FlowCollector) : FlowCollector {
    override suspend fun emit(value: Any?) {
        if (!transform.apply(downstream, value)) throw AbortFlowException(this)
    }
}
