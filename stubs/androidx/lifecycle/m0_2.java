// Stand-in for androidx.lifecycle.SavedStateHandlesVM (internal to lifecycle-viewmodel-savedstate, served only as an AAR): a ViewModel with no state.
package androidx.lifecycle;

public final class m0_2 extends p0_2 {
}
