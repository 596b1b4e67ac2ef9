/*
 * Draws the row for one index. It fetches items[index] as a SavedItem and wraps its text in a
 * full-width Button holding a Column; a click passes that item to onItem. An AnnotationItem shows
 * its quote, then its note unless blank, then its title. Any other item is treated as a
 * BookmarkItem and shows its title above a fixed label.
 */
package app.lists;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ButtonKt;

import app.settings.ui.AnnotationItem;
import app.settings.ui.BookmarkItem;
import app.settings.ui.SavedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import k0.x5_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One row of the saved-items list (a LazyItemScope.(index) composable), drawn from items[index]: a
 * highlight shows its quote, its note when there is one and its page title; a bookmark its title.
 * Clicking the row calls onItem with the item.
 */
public final class ListItemContent implements Function4<Object, Object, Object, Object, Object> {
    public final java.util.List items;
    public final Function1 onItem;
    public final int caseIndex;

    public ListItemContent(java.util.List items, Function1 onItem, int caseIndex) {
        this.items = items;
        this.onItem = onItem;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        Intrinsics.checkNotNullParameter((w.c_2) scope, "$this$items");
        // An index outside the list throws IndexOutOfBoundsException, and an element that is not a
        // SavedItem throws ClassCastException.
        SavedItem item = (SavedItem) items.get((Integer) index);
        // Built once and reused for both the Button and the Column.
        z0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F);
        // Captures the item itself, so the click reports the item this row was composed with
        // rather than looking it up by index later.
        Function0 onClick = () -> onItem.invoke(item);
        ButtonKt.Button(onClick, androidx.compose.foundation.layout.b_2.i(fillMaxWidth, 12, 4), true, (Function3<Object, Object, Object, Object>) (row, rowComposer, rowChanged) -> {
            ColumnKt.Column(fillMaxWidth, v.h_2.g(2), (Function3<Object, Object, Object, Object>) (column, columnComposer, columnChanged) -> {
                n0.p_2 c = (n0.p_2) columnComposer;
                if (item instanceof AnnotationItem) {
                    app.content.Annotation annotation = ((AnnotationItem) item).getAnnotation();
                    x5_2.b(annotation.quote, null, 0L, 0L, m2.u_2.n, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131038);
                    // A note made only of whitespace counts as blank and adds no line, so such a
                    // row shows two texts instead of three.
                    if (!StringsKt.isBlank(annotation.note)) {
                        x5_2.b(annotation.note, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                    }
                    x5_2.b(annotation.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                } else {
                    // Every item that is not an AnnotationItem is cast to BookmarkItem, so any
                    // other SavedItem kind throws ClassCastException here.
                    x5_2.b(((BookmarkItem) item).getBookmark().title, null, 0L, 0L, m2.u_2.n, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131038);
                    x5_2.b("نشانک", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }, (n0.p_2) rowComposer, 0);
            return Unit.INSTANCE;
        }, (n0.p_2) composerArg, 0);
        return Unit.INSTANCE;
    }
}
