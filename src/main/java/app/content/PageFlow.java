/*
 * Wraps an upstream Flow so each collection routes the downstream collector through a
 * TransformCollector built with the reader session, the key and kind 0. collect passes
 * COROUTINE_SUSPENDED through when the upstream suspends and otherwise completes with Unit.
 */
package app.content;

import app.install.ReaderSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PageFlow implements Flow {
    public final String key;
    public final Flow upstream;
    public final ReaderSession state;

    public PageFlow(Flow upstream, ReaderSession state, String key) {
        this.upstream = upstream;
        this.state = state;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        TransformCollector transformCollector = new TransformCollector(collector, this.state, this.key, 0);
        Object outcome = this.upstream.collect(transformCollector, continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
