// Stand-in for kotlinx.coroutines.flow.StateFlowKt: MutableStateFlow(value).
package u6;

public final class d0_2 {
    public static m0_2 c(Object value) { return new m0_2(value); }
}
