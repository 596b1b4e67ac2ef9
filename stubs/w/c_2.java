// Stand-in for androidx.compose.foundation.lazy.LazyItemScope: the receiver of a list item's content.
package w;

public final class c_2 {
}
