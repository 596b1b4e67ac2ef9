// Stand-in for androidx.compose.runtime.MutableState: the real runtime type under its written name.
package n0;

public interface y0_2<T> extends androidx.compose.runtime.MutableState<T> {
}
