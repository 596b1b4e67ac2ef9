/*
 * A two-state suspend lambda that reads the first saved progress record for the session's book and
 * hands it to the session's restore. On first entry it starts the read. If the flow suspends, it
 * returns the marker, and a later invokeSuspend call resumes with the record.
 */
package app.session;

import app.content.PageFlow;
import app.content.ReaderProgressRecord;
import app.install.ReaderSession;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Reloads the session (kind 4, the retry): reads the saved reading position of the book through
 * PageFlow and restores it.
 */
public final class SessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final ReaderSession session;
    private int label;

    public SessionJob(ReaderSession session, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call makes a fresh copy, so a reused instance still starts at label 0.
        return ((SessionJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionJob(this.session, completion, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object saved;
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // The label is set before reading so that a resumed call takes the else branch.
            this.label = 1;
            // first stops collecting after the first emitted value.
            saved = FlowKt.first(new PageFlow(this.session.preferences.getDataStore().getData(), this.session, this.session.config.bookId), this);
            if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return saved;
            }
        } else {
            // A failed read is rethrown here instead of restoring anything.
            ResultKt.throwOnFailure(result);
            saved = result;
        }
        // The value must be a ReaderProgressRecord or the cast throws.
        this.session.restore((ReaderProgressRecord) saved);
        return Unit.INSTANCE;
    }
}
