// Stand-in for the kotlinx.coroutines transformWhile lambda: emits to the collector, false stops the flow.
package flowtransform

import flow.FlowCollector

fun interface Transform {
    suspend fun apply(collector: FlowCollector, value: Any?): Boolean
}
