// Stand-in for androidx.compose.ui.graphics.Shape (compose ui-graphics is not on the class path), implemented by i0's merged library kind 14: createOutline.
package g1;

public interface s0_2 {
    l0_2 d(long size, t2.k_2 layoutDirection, t2.b_2 density);
}
