// Stand-in for androidx.compose.ui.graphics.Outline (compose ui-graphics is not on the class path): compile-only type.
package g1;

public abstract class l0_2 {
}
