// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under its written name: the real base, with invokeSuspend handed to s.
package z5;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) { super(completion); }
    public abstract Object s(Object result);
    @Override public final Object invokeSuspend(Object result) { return s(result); }
}
