// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl: runs its block inside a group of its key.
package v0;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** The composer is always the last argument but one, as in the Compose calling convention. */
public final class a_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, Function4<Object, Object, Object, Object, Object> {
    public final int key;
    public final Object block;

    /**
     * tracked is ignored, unlike in ComposableLambdaImpl, which uses it to track reads for
     * recomposition.
     */
    public a_2(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object changed) {
        ((n0.p_2) composer).S(key);
        Object result = ((Function2<Object, Object, Object>) block).invoke(composer, changed);
        ((n0.p_2) composer).p(false);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object receiver, Object composer, Object changed) {
        ((n0.p_2) composer).S(key);
        Object result = ((Function3<Object, Object, Object, Object>) block).invoke(receiver, composer, changed);
        ((n0.p_2) composer).p(false);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object receiver, Object index, Object composer, Object changed) {
        ((n0.p_2) composer).S(key);
        Object result = ((Function4<Object, Object, Object, Object, Object>) block).invoke(receiver, index, composer, changed);
        ((n0.p_2) composer).p(false);
        return result;
    }
}
