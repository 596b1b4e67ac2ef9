// Stand-in for androidx.compose.foundation.layout.ColumnScope: the receiver of a column's content.
package v;

public final class q_2 {
}
