// Stand-in for coil.request.ImageRequest (Coil is served only as an AAR): compile-only type.
package c5;

public class i_2 {
}
