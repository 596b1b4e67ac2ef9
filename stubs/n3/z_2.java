// Stand-in for androidx.datastore.core.Final (internal to datastore-core): compile-only type.
package n3;

public final class z_2 extends g0_2 {
}
