// Stand-in for androidx.lifecycle.ViewModel under its R8 name, the type i0's merged factories return.
package androidx.lifecycle;

public abstract class p0_2 extends ViewModel {
}
