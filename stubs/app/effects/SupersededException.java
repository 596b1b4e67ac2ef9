// Stand-in for kotlinx.coroutines.flow.internal.ChildCancelledException (internal): the cancellation of a superseded collectLatest job.
package app.effects;

public final class SupersededException extends java.util.concurrent.CancellationException {
}
