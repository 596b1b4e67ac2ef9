// Stand-in for kotlinx.coroutines.InternalCompletionHandler (kotlinx 1.8; absent in 1.10): compile-only, its class literal.
package jobs;

public interface CancelHandler {
}
