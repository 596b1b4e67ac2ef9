/*
 * Carries the suspended state of ReaderSession.saveProgress; on resume it stores the result, sets
 * the sign bit of label, and calls saveProgress again with a null argument and itself.
 */
package app.content;

import app.install.ReaderSession;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagerSuspendState extends ContinuationImpl {
    public int label;
    public ReaderProgressRecord pending;
    public Object result;
    public final ReaderSession owner;
    public ReaderSession step;

    public PagerSuspendState(ReaderSession readerSession, ContinuationImpl continuation) {
        super(continuation);
        this.owner = readerSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveProgress(null, this);
    }
}
