// Stand-in for kotlinx.coroutines.BuildersKt: withContext.
package r6;

public final class z_2 {
    public static Object w(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) { return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation); }
}
