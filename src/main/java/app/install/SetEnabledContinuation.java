/*
 * Turns one page in the reader when its button is pressed. It reads the current state from
 * scrollState and works out the target page. Only if that page lies within 1..pageCount does it
 * record the direction in pageTurnState, set contentState to ContentSource.Reader and ask the
 * session to go there.
 */
package app.install;

import app.source.ContentSource;
import app.theme.ReaderPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The previous (direction 0) and next (direction 1) page buttons of ReaderOverlay: from the page the
 * reader state shows, one page back or on, within the book's pages.
 */
public final class SetEnabledContinuation implements Function0 {
    public final ReaderSession session;
    public final ReaderPalette palette;
    public final n0.y0_2 contentState;
    public final n0.y0_2 layoutState;
    public final n0.y0_2 scrollState;
    public final n0.y0_2 pageTurnState;
    public final int direction;

    public SetEnabledContinuation(ReaderSession session, ReaderPalette palette, n0.y0_2 contentState, n0.y0_2 layoutState, n0.y0_2 scrollState, n0.y0_2 pageTurnState, int direction) {
        this.session = session;
        this.palette = palette;
        this.contentState = contentState;
        this.layoutState = layoutState;
        this.scrollState = scrollState;
        this.pageTurnState = pageTurnState;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        ReaderState state = (ReaderState) scrollState.getValue();
        // Any direction other than 0 counts as forward. Example: on page 1, going back gives 0,
        // which fails the range check, so nothing happens.
        int page = state.progress.page + (direction == 0 ? -1 : 1);
        if (page >= 1 && page <= state.progress.pageCount) {
            pageTurnState.setValue(direction);
            contentState.setValue(ContentSource.Reader);
            session.goToPage(page);
        }
        return Unit.INSTANCE;
    }
}
