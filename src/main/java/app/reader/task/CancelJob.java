/*
 * A coroutine body that cancels the previous page job and suspends until it has finished, so new
 * page work does not overlap it.
 */
package app.reader.task;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The body ReaderTask kind 0 launches: it cancels the previous page job and waits for it to end.
 */
public final class CancelJob implements Function2<Object, Object, Object> {
    public final Job previous;
    public final PageDetails details;
    public final int kind;

    public CancelJob(Job previous, PageDetails details, Continuation continuation, int kind) {
        this.previous = previous;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // With no previous job there is nothing to cancel, so it completes at once.
        if (this.previous == null) {
            return kotlin.Unit.INSTANCE;
        }
        // This may return the suspended marker; the caller resumes through the continuation once
        // the job has ended.
        return JobKt.cancelAndJoin(this.previous, (Continuation) continuation);
    }
}
