// Stand-in for androidx.compose.runtime.MutableIntState: the real interface, setIntValue under its letter i.
package n0;

public interface c1_2 extends androidx.compose.runtime.MutableIntState {
    default void i(int value) { setIntValue(value); }
}
