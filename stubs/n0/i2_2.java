// Stand-in for androidx.compose.runtime.State: the real interface under its written name.
package n0;

public interface i2_2 extends androidx.compose.runtime.State<Object> {
}
