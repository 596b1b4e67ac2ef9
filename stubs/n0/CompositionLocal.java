// Stand-in for androidx.compose.runtime.CompositionLocal: a local with its default value.
package n0;

public final class CompositionLocal {
    private final kotlin.jvm.functions.Function0<Object> defaultFactory;

    public CompositionLocal(kotlin.jvm.functions.Function0<Object> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue() {
        return defaultFactory.invoke();
    }
}
