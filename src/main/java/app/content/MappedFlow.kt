/*
 * Exposes one of two kinds of flow, chosen by mode. For modes 0 to 3, collection feeds each
 * upstream value through a PreferenceCollector, which converts it and passes the result on. Any
 * other mode, which the block constructor sets to 4, runs the stored suspend block with a
 * SafeCollector around the given collector as its receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class MappedFlow : Flow<Any?> {
    val mode: Int
    val upstream: Any?

    constructor(upstream: Flow<Any?>, mode: Int) {
        this.mode = mode
        this.upstream = upstream
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        mode = 4
        upstream = block
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val flow = upstream as Flow<Any?>
                val emitter = PreferenceCollector(collector, 0)
                flow.collect(emitter)
            }

            1 -> {
                val flow = upstream as Flow<Any?>
                val emitter = PreferenceCollector(collector, 1)
                flow.collect(emitter)
            }

            2 -> {
                val flow = upstream as Flow<Any?>
                // Modes do not map one to one: mode 2 here selects PreferenceCollector mode 3, the
                // Size conversion.
                val emitter = PreferenceCollector(collector, 3)
                flow.collect(emitter)
            }

            3 -> {
                val flow = upstream as Flow<Any?>
                // Mode 3 here selects PreferenceCollector mode 4, the Constraints conversion.
                val emitter = PreferenceCollector(collector, 4)
                flow.collect(emitter)
            }

            else -> {
                val block = upstream as suspend FlowCollector<Any?>.() -> Unit
                val safe = SafeCollector(collector, coroutineContext)
                try {
                    block.invoke(safe)
                } finally {
                    // This runs in finally so the SafeCollector is released even when the block
                    // throws or is cancelled.
                    safe.releaseIntercepted()
                }
            }
        }
    }
}
