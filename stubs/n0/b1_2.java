// Stand-in for androidx.compose.runtime.MutableFloatState: the real interface, its members under their letters.
package n0;

public interface b1_2 extends androidx.compose.runtime.MutableFloatState {
    default float h() { return getFloatValue(); }
    default void i(float value) { setFloatValue(value); }
}
