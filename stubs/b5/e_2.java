// Stand-in for kotlin.NoWhenBranchMatchedException.
package b5;

public class e_2 extends kotlin.NoWhenBranchMatchedException {
}
