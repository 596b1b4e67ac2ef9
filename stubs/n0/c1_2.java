// Stand-in for androidx.compose.runtime.MutableIntState: setIntValue under its letter i.
package n0;

public interface c1_2 {
    void i(int value);
}
