/*
 * Draws the list header as a Row holding the title text and a Button labelled with the close text.
 * The button hands its clicks to the onClick this header was built with.
 */
package app.lists;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import k0.x5_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The header row of the saved-items list (a LazyItemScope composable): the list's title and a close
 * button that calls onClick.
 */
public final class HeaderItem implements Function3 {
    public final int caseIndex;
    public final Function0 onClick;

    public HeaderItem(int caseIndex, Function0 onClick) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        // Fails at once if the item scope is null; the scope is otherwise not used.
        Intrinsics.checkNotNullParameter((w.c_2) scope, "$this$item");
        RowKt.Row(androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), 12, 8), v.h_2.g(8), (Function3<Object, Object, Object, Object>) (row, rowComposer, rowChanged) -> {
            // The title and the button label are fixed strings, not read from any state, so the
            // header looks the same for every list.
            x5_2.b("نشانک‌ها و یادداشت‌ها", null, 0L, 0L, m2.u_2.n, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) rowComposer, 0, 0, 131038);
            // onClick goes to the Button as is, so each click calls it once. The enabled argument
            // is always true.
            ButtonKt.Button(onClick, null, true, (Function3<Object, Object, Object, Object>) (button, labelComposer, labelChanged) -> {
                x5_2.b("بستن", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) labelComposer, 0, 0, 131070);
                return Unit.INSTANCE;
            }, (n0.p_2) rowComposer, 0);
            return Unit.INSTANCE;
        }, (n0.p_2) composerArg, 0);
        return Unit.INSTANCE;
    }
}
