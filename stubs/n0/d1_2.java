// Stand-in for androidx.compose.runtime.MutableLongState: getLongValue and setLongValue under their letters h and i.
package n0;

public interface d1_2 extends androidx.compose.runtime.MutableLongState {
    default long h() { return getLongValue(); }
    default void i(long value) { setLongValue(value); }
}
