// Stand-in for kotlinx.coroutines.Dispatchers: the IO dispatcher.
package r6;

public final class f0_2 {
    public static final kotlinx.coroutines.CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();
}
