// Stand-in for coil.compose.AsyncImagePainter (Coil is served only as an AAR): compile-only, the request state field.
package s4;

public class k_2 {
    public androidx.compose.runtime.State u;
}
