// Stand-in for androidx.compose.runtime.MutableLongState: the real interface, its members under their letters.
package n0;

public interface d1_2 extends androidx.compose.runtime.MutableLongState {
    default long h() { return getLongValue(); }
    default void i(long value) { setLongValue(value); }
}
