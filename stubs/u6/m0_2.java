// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (R8's StateFlowImpl): hands every member on to a real one; k(null, v) is the inlined setValue.
package u6;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public class m0_2 implements MutableStateFlow<Object> {
    private final MutableStateFlow<Object> flow;
    public m0_2(Object value) { this.flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value); }
    public void k(Object expected, Object value) { flow.setValue(value); }
    public boolean h(Object expect, Object update) { return flow.compareAndSet(expect, update); }
    @Override public Object getValue() { return flow.getValue(); }
    @Override public void setValue(Object value) { flow.setValue(value); }
    @Override public boolean compareAndSet(Object expect, Object update) { return flow.compareAndSet(expect, update); }
    @Override public StateFlow<Integer> getSubscriptionCount() { return flow.getSubscriptionCount(); }
    @Override public void resetReplayCache() { flow.resetReplayCache(); }
    @Override public boolean tryEmit(Object value) { return flow.tryEmit(value); }
    @Override public Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) { return flow.emit(value, continuation); }
    @Override public java.util.List<Object> getReplayCache() { return flow.getReplayCache(); }
    @Override public Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) { return flow.collect(collector, continuation); }
}
