// Stand-in for kotlinx.coroutines.flow.ReadonlyStateFlow: the read-only view of a MutableStateFlow (asStateFlow).
package u6;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class y_2 implements StateFlow<Object> {
    private final StateFlow<Object> flow;
    public y_2(m0_2 flow) { this.flow = kotlinx.coroutines.flow.FlowKt.asStateFlow(flow); }
    @Override public Object getValue() { return flow.getValue(); }
    @Override public java.util.List<Object> getReplayCache() { return flow.getReplayCache(); }
    @Override public Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) { return flow.collect(collector, continuation); }
}
