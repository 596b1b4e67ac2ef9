// Stand-in for androidx.compose.foundation.lazy.LazyListScope: the receiver of a LazyColumn body.
package w;

public interface g_2 {
}
