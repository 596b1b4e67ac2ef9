// Stand-in for androidx.compose.ui.unit.LayoutDirection under its R8 name: compile-only type.
package t2;

public enum k_2 {
}
