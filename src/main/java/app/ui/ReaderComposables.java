/*
 * Composes the reader's bottom controls and a chapter marker directly against the composer.
 * controls returns before composing anything when hidden, keeps the slider's in-progress value in
 * a remembered float state replaced whenever the page changes, and lays out previous/next buttons
 * with an optional page label above the slider. Moving the slider updates only that remembered
 * value; the finished-change callback, a DeferredAction over onSeek and the same state, passes the
 * choice on. chapterMarker emits a TextView and sets its text and enabled flag from its three
 * flags.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Two reader composables: the controls and a chapter row's marker.
 */
public final class ReaderComposables {
    /**
     * The reader controls, while shown: the page label, the reading progress (when showProgress),
     * previous and next, and the page slider, which hands its value to onSeek when a move ends.
     */
    public static void controls(boolean showProgress, int currentPage, int pageCount, boolean showControls, Function1 onSeek, Function0 onPrev, Function0 onNext, n0.p_2 composer, int changed) {
        // Hidden controls compose nothing, the slider's remembered state included.
        if (!showControls) {
            return;
        }
        // The slider's live value, kept while it moves and reset when the page changes.
        composer.S(-1040412590);
        // When pageChanged, a new float state at currentPage replaces the remembered one, so a
        // page change resets the slider: dragged to 6.5 on page 4, it shows 7.0 once the page
        // becomes 7.
        boolean pageChanged = composer.d(currentPage);
        Object remembered = composer.I();
        if (pageChanged || remembered == n0.l_2.a) {
            remembered = n0.States.mutableFloatStateOf(currentPage);
            composer.c0(remembered);
        }
        n0.b1_2 sliderValue = (n0.b1_2) remembered;
        composer.p(false);
        // A pageCount below 1 is treated as 1: with 0 pages on page 1 the label reads "1 / 1",
        // both buttons are off and the slider is disabled.
        int lastPage = Math.max(1, pageCount);
        androidx.compose.foundation.layout.ColumnKt.Column(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), null, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (column, c, ch) -> {
            n0.p_2 columnComposer = (n0.p_2) c;
            androidx.compose.foundation.layout.RowKt.Row(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), v.h_2.g(8), (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (row, rc, rch) -> {
                n0.p_2 rowComposer = (n0.p_2) rc;
                // Previous is enabled above page 1 and next below lastPage; with 5 pages, page 5
                // disables next.
                androidx.compose.material3.ButtonKt.Button(onPrev, null, currentPage > 1, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (b, bc, bch) -> {
                    k0.x5_2.b("قبلی", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) bc, 0, 0, 131070);
                    return Unit.INSTANCE;
                }, rowComposer, 0);
                if (showProgress) {
                    k0.x5_2.b(currentPage + " / " + lastPage, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, rowComposer, 0, 0, 131070);
                }
                androidx.compose.material3.ButtonKt.Button(onNext, null, currentPage < lastPage, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (b, bc, bch) -> {
                    k0.x5_2.b("بعدی", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) bc, 0, 0, 131070);
                    return Unit.INSTANCE;
                }, rowComposer, 0);
                return Unit.INSTANCE;
            }, columnComposer, 0);
            // Dragging writes the remembered value and nothing else; onSeek is reached through the
            // DeferredAction passed last, which holds the same state. The range runs from 1 to
            // lastPage and is enabled when lastPage is above 1.
            androidx.compose.material3.SliderKt.Slider(sliderValue.h(), value -> {
                sliderValue.i(((Number) value).floatValue());
                return Unit.INSTANCE;
            }, androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), lastPage > 1, RangesKt.rangeTo(1.0F, lastPage), new app.install.DeferredAction(onSeek, 4, sliderValue), columnComposer, 0);
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /**
     * A chapter row's marker: filled for the chapter being read, with an arrow when the chapter
     * has sub-chapters; a chapter that cannot be opened is shown disabled.
     */
    public static void chapterMarker(boolean enabled, boolean selected, boolean expanded, z0.o_2 modifier, n0.p_2 composer, int changed) {
        android.widget.TextView marker = composer.emit(new android.widget.TextView(composer.context()), modifier);
        // Joins a filled or hollow circle with an arrow when expanded: selected and expanded give
        // "● ▾", neither gives "○".
        marker.setText((selected ? "●" : "○") + (expanded ? " ▾" : ""));
        marker.setEnabled(enabled);
    }
}
