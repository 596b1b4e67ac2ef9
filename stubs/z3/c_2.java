// Stand-in for androidx.lifecycle.viewmodel.CreationExtras under its R8 name: compile-only type.
package z3;

public abstract class c_2 {
}
