/*
 * Carries the suspended state of TransformCollector.emit; on resume it stores the result, sets the
 * sign bit of label so emit sees a resumption, and re-enters emit with itself.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TransformCollector owner;

    public PageLoadContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.owner = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit((Object) null, this);
    }
}
