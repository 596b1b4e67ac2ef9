package app.session;

import app.install.ReaderSession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A job launched on a reader session (DeferredAction kind 0, the retry action). Only the kind that
 * is launched is written: kind 4 reloads the session.
 */
public final class SessionJob implements Function2<Object, Object, Object> {
    public final ReaderSession session;
    public final int kind;

    public SessionJob(ReaderSession session, Continuation continuation, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        session.refresh();
        return Unit.INSTANCE;
    }
}
