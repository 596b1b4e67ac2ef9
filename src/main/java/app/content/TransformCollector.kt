/*
 * Implements several flow collectors behind one class, with mode deciding how emit reads the
 * untyped collector, input and extra slots. Mode 0 maps a Preferences snapshot to parsed reading
 * progress. Mode 1 launches a job per value and cancels the previous job first. Mode 2 writes a
 * transition check into a MutableState, and mode 3 drops leading values while a predicate holds.
 * Any other mode forwards each value downstream inside a stored context. Each constructor fills
 * the slots with different types, so a slot combination that does not match the mode fails with
 * ClassCastException on the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.effects.SupersededException
import androidx.datastore.preferences.core.Preferences
import app.install.ReaderSession
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch

class TransformCollector : FlowCollector<Any?> {
    val mode: Int
    val collector: Any?
    val input: Any?
    val extra: Any?

    constructor(collector: Any?, input: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.collector = collector
        this.input = input
        this.extra = extra
    }

    /**
     * The matched flag should start false; if it is already true, no value is dropped.
     */
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        mode = 3
        input = matched
        collector = downstream
        extra = predicate
    }

    /**
     * Thread context elements are captured once here, so each emit can reuse them.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        mode = 4
        collector = emitContext
        input = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        extra = emitRef
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val em = value as Preferences
                // The id in extra picks the key; for example, "42" reads "progress_42".
                val key = "progress_${extra as String}"
                // A missing key gives null json, so null is emitted just as for unparsable
                // progress.
                val json = em[stringPreferencesKey(key)] as String?
                // Unparsable progress is emitted as null
                val progress = json?.let {
                    runCatching { ReaderSession.parse(input as ReaderSession, it) }
                        .onSuccess { it.toString() }
                        .onFailure { it.message }
                        .getOrNull()
                }
                (collector as FlowCollector<Any?>).emit(progress)
            }
            1 -> {
                // The job started for the previous value is cancelled and awaited before the next one starts
                val jobRef = collector as Ref.ObjectRef<Job?>
                val currentJob = jobRef.element
                if (currentJob != null) {
                    currentJob.cancel(SupersededException())
                    currentJob.join()
                }

                val scope = input as CoroutineScope
                // UNDISPATCHED runs the block on the current thread until its first suspension,
                // before launch returns and the job is stored.
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    (extra as suspend CoroutineScope.(Any?) -> Unit).invoke(scope, value)
                }
            }
            2 -> {
                val active = value as Boolean
                val transition = input as Transition<Any?>
                (collector as MutableState<Boolean>).value = if (active) (extra as State<(Any?, Any?) -> Boolean>).value.invoke(
                    transition.currentState,
                    transition.targetState
                ) else false
            }
            3 -> {
                // Values are dropped while the predicate holds; from the first miss on, all are passed through
                val matched = input as Ref.BooleanRef
                val downstream = collector as FlowCollector<Any?>
                // Once set, the flag is never cleared, so the predicate is no longer called after
                // the first miss.
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(extra as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            else -> {
                // Emits downstream inside the stored context with the captured thread context
                // elements, without dispatching to another thread.
                withContextUndispatched(collector as CoroutineContext, value, input!!, extra as suspend (Any?) -> Unit)
            }
        }
    }
}
