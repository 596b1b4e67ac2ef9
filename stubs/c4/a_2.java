// Stand-in for the library ViewModel that i0's merged create(Class)-only factory makes: a ViewModel with no state.
package c4;

public class a_2 extends androidx.lifecycle.p0_2 {
}
