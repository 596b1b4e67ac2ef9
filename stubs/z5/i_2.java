// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda: create under its letter p, invokeSuspend under s.
package z5;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, kotlin.coroutines.Continuation completion) { super(arity, completion); }
    public abstract kotlin.coroutines.Continuation p(Object value, kotlin.coroutines.Continuation completion);
    public abstract Object s(Object result);
    @Override public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) { return p(value, completion); }
    @Override protected Object invokeSuspend(Object result) { return s(result); }
}
