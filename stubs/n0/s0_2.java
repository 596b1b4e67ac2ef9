// Stand-in for the class of androidx.compose.runtime.Composer.Empty: marks a slot with no value.
package n0;

public final class s0_2 {
    @Override
    public String toString() {
        return "Empty";
    }
}
