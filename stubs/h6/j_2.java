// Stand-in for kotlin.jvm.internal.Intrinsics.Kotlin: the owner marker of references to local functions.
package h6;

public final class j_2 {
}
