// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (an AAR): compile-only type.
package z3;

public abstract class c_2 {
}
