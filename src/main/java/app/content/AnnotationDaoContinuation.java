/*
 * Holds the resumed state for ContentCache.isCached: the result, a state word and saved book
 * fields, with invokeSuspend calling isCached again and passing itself as the continuation.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnnotationDaoContinuation extends ContinuationImpl {
    public String bookId;
    public String title;
    public int index;
    public long createdAtMillis;
    public int page;
    public Object result;
    /**
     * ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits. For example, a
     * state of 2 becomes -2147483646.
     */
    public int state;
    public final ContentCache owner;

    public AnnotationDaoContinuation(ContentCache contentCache, Continuation continuation) {
        super(continuation);
        this.owner = contentCache;
    }

    // Stores the result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.isCached(null, 0, 0, null, 0L, this);
    }
}
