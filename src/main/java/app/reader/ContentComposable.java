/*
 * Holds the arguments for one ReaderComposables.chapterMarker call and replays them each time it
 * is invoked with a composer. The second argument is only cast to Integer and otherwise unused.
 * The flags passed on are changedFlags with bit 0 set, run through n0.d_2.Z.
 */
package app.reader;

import app.ui.ReaderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {

    public final boolean enabled;

    public final boolean selected;

    public final boolean expanded;

    public final z0.o_2 modifier;

    public final int changedFlags;

    public ContentComposable(boolean enabled, boolean selected, boolean expanded, z0.o_2 modifier, int changedFlags) {
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n0.p_2 composer = (n0.p_2) composerArg;
        ((Integer) changedArg).getClass();
        int flags = n0.d_2.Z(this.changedFlags | 1);
        ReaderComposables.chapterMarker(this.enabled, this.selected, this.expanded, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
