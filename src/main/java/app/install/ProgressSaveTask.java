/*
 * Hand-written suspend lambda that wraps one ReaderSession.saveProgress call for a launched
 * coroutine. invoke makes a fresh copy through create for each run, so the label always starts at
 * 0. invokeSuspend then calls saveProgress once and either passes the suspension marker back up or
 * finishes with Unit. kind is carried into every copy but never changes what runs.
 */
package app.install;

import app.content.ReaderProgressRecord;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves one reading position through ReaderSession.saveProgress. The kind tells who asked: 0 a
 * landed jump, 1 a finished restore, 2 a block in view, 3 a page change, 4 a scroll; all save alike.
 */
public final class ProgressSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final ReaderSession session;
    public final ReaderProgressRecord record;
    private int label;

    public ProgressSaveTask(ReaderSession session, ReaderProgressRecord record, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.session = session;
        this.record = record;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressSaveTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProgressSaveTask(this.session, this.record, completion, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 is the first entry. Label 1 is the resume after saveProgress suspended, and on
        // that entry the only work left is to rethrow any failure the result carries.
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object saved = this.session.saveProgress(this.record, this);
            // saveProgress suspended; the marker goes back up, and the coroutine re-enters with
            // label 1 when the save finishes.
            if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return saved;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
