// Stand-in for androidx.compose.ui.unit.Density under its R8 name: compile-only type.
package t2;

public interface b_2 {
}
