// Stand-in for kotlinx.coroutines.JobSupport's internal invokeOnCompletionInternal (kotlinx 1.8 shape; internal in 1.10): compile-only, never an instance.
package jobs;

public abstract class JobSupport {
    public abstract kotlinx.coroutines.DisposableHandle invokeOnCompletionInternal(boolean onCancelling, boolean invokeImmediately, IndexedEntry handler);
}
