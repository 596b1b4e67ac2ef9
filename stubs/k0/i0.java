// Stand-in for androidx.compose.material3.ColorScheme: the two colours the code reads (onSurfaceVariant, outline).
package k0;

public final class i0 {
    public final long s = 0xFF49454FL << 32;
    public final long A = 0xFF79747EL << 32;
}
