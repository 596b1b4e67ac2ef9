// Stand-in for androidx.compose.runtime.MutableState: the real interface under its written name.
package n0;

public interface y0_2 extends androidx.compose.runtime.MutableState<Object>, i2_2 {
}
