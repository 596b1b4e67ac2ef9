// Stand-in for the synthetic handler::invoke reference R8 merged in (kotlin FunctionReferenceImpl): a Function1 calling IndexedEntry.invoke.
package tasks;

public final class InvokeReference implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    public final Object receiver;
    /**
     * Keeps only the receiver; FunctionReferenceImpl also stores owner, name and signature.
     */
    public InvokeReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int flags2, int kind) { this.receiver = receiver; }
    public kotlin.Unit invoke(Throwable cause) { ((jobs.IndexedEntry) receiver).invoke(cause); return kotlin.Unit.INSTANCE; }
}
