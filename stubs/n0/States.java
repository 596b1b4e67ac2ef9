// Stand-in for androidx.compose.runtime.SnapshotStateKt / PrimitiveSnapshotStateKt under the written state types: each
// holds the real snapshot state of its kind, and a write of a different value recomposes the live roots on the main looper.
package n0;

import java.util.Objects;

public final class States {
    private States() {
    }

    public static y0_2 mutableStateOf(Object value) {
        return new ValueState(value);
    }

    public static b1_2 mutableFloatStateOf(float value) {
        return new FloatState(value);
    }

    public static c1_2 mutableIntStateOf(int value) {
        return new IntState(value);
    }

    public static d1_2 mutableLongStateOf(long value) {
        return new LongState(value);
    }

    /**
     * collectAsState: a state remembered at this slot that takes each value the flow emits,
     * collected on the main thread for as long as the app runs.
     */
    public static i2_2 collectAsState(kotlinx.coroutines.flow.StateFlow<?> flow, p_2 composer) {
        Object remembered = composer.I();
        if (remembered instanceof FlowState && ((FlowState) remembered).flow == flow) {
            return (FlowState) remembered;
        }
        FlowState state = new FlowState(flow);
        composer.c0(state);
        return state;
    }

    private static final class FlowState extends ValueState {
        final kotlinx.coroutines.flow.StateFlow<?> flow;

        @SuppressWarnings("unchecked")
        FlowState(kotlinx.coroutines.flow.StateFlow<?> flow) {
            super(flow.getValue());
            this.flow = flow;
            // Collects on GlobalScope, so collection lasts until the app ends, even after this
            // slot leaves composition; Compose's collectAsState stops collecting when it leaves
            // composition.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> ((kotlinx.coroutines.flow.StateFlow<Object>) flow).collect((value, c) -> {
                        setValue(value);
                        return kotlin.Unit.INSTANCE;
                    }, continuation));
        }
    }

    private static class ValueState implements y0_2 {
        private final androidx.compose.runtime.MutableState<Object> state;

        ValueState(Object value) {
            this.state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }

        @Override
        public Object getValue() {
            return state.getValue();
        }

        @Override
        public void setValue(Object newValue) {
            if (!Objects.equals(state.getValue(), newValue)) {
                state.setValue(newValue);
                // Recomposes every live root, where Compose recomposes only the scopes that read
                // this state; the float, int and long setters below do the same.
                p_2.invalidateAll();
            }
        }

        @Override
        public Object component1() {
            return state.getValue();
        }

        @Override
        public kotlin.jvm.functions.Function1<Object, kotlin.Unit> component2() {
            return v -> {
                setValue(v);
                return kotlin.Unit.INSTANCE;
            };
        }

        @Override
        public String toString() {
            return "MutableState(value=" + state.getValue() + ")";
        }
    }

    private static final class FloatState implements b1_2 {
        private final androidx.compose.runtime.MutableFloatState state;

        FloatState(float value) {
            this.state = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
        }

        @Override
        public float getFloatValue() {
            return state.getFloatValue();
        }

        @Override
        public void setFloatValue(float newValue) {
            if (Float.compare(state.getFloatValue(), newValue) != 0) {
                state.setFloatValue(newValue);
                p_2.invalidateAll();
            }
        }

        @Override
        public void setValue(Float newValue) {
            setFloatValue(newValue);
        }

        @Override
        public Float component1() {
            return state.getFloatValue();
        }

        @Override
        public kotlin.jvm.functions.Function1<Float, kotlin.Unit> component2() {
            return v -> {
                setFloatValue(v);
                return kotlin.Unit.INSTANCE;
            };
        }
    }

    private static final class IntState implements c1_2 {
        private final androidx.compose.runtime.MutableIntState state;

        IntState(int value) {
            this.state = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(value);
        }

        @Override
        public int getIntValue() {
            return state.getIntValue();
        }

        @Override
        public void setIntValue(int newValue) {
            if (state.getIntValue() != newValue) {
                state.setIntValue(newValue);
                p_2.invalidateAll();
            }
        }

        @Override
        public void setValue(Integer newValue) {
            setIntValue(newValue);
        }

        @Override
        public Integer component1() {
            return state.getIntValue();
        }

        @Override
        public kotlin.jvm.functions.Function1<Integer, kotlin.Unit> component2() {
            return v -> {
                setIntValue(v);
                return kotlin.Unit.INSTANCE;
            };
        }
    }

    private static final class LongState implements d1_2 {
        private final androidx.compose.runtime.MutableLongState state;

        LongState(long value) {
            this.state = androidx.compose.runtime.SnapshotLongStateKt.mutableLongStateOf(value);
        }

        @Override
        public long getLongValue() {
            return state.getLongValue();
        }

        @Override
        public void setLongValue(long newValue) {
            if (state.getLongValue() != newValue) {
                state.setLongValue(newValue);
                p_2.invalidateAll();
            }
        }

        @Override
        public void setValue(Long newValue) {
            setLongValue(newValue);
        }

        @Override
        public Long component1() {
            return state.getLongValue();
        }

        @Override
        public kotlin.jvm.functions.Function1<Long, kotlin.Unit> component2() {
            return v -> {
                setLongValue(v);
                return kotlin.Unit.INSTANCE;
            };
        }
    }
}
