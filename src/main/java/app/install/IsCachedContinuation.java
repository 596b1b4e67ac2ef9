/*
 * Function1 that the slider calls with a Number. invoke rounds the value to a page, records the
 * raw position and the page, marks a seek as in progress, switches the content to
 * ContentSource.Reader and asks the session to go there. The slider keeps the unrounded float,
 * while the seek target and the session get the whole page.
 */
package app.install;

import app.content.BookConfig;
import app.source.ContentSource;
import app.theme.ReaderPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page slider's callback (ReaderOverlay): the value it stopped at becomes a page of the book,
 * kept as the seek target, and the reader goes there.
 */
public final class IsCachedContinuation implements Function1 {
    public final int pageCount;
    public final BookConfig bookConfig;
    public final ReaderPalette palette;
    public final n0.y0_2 contentState;
    public final n0.y0_2 layoutState;
    public final n0.y0_2 scrollState;
    public final n0.y0_2 sliderValue;
    public final n0.y0_2 seekTarget;
    public final n0.y0_2 seekingState;
    public final ReaderSession session;

    public IsCachedContinuation(int pageCount, BookConfig bookConfig, ReaderPalette palette, n0.y0_2 contentState, n0.y0_2 layoutState, n0.y0_2 scrollState, n0.y0_2 sliderValue, n0.y0_2 seekTarget, n0.y0_2 seekingState, ReaderSession session) {
        this.pageCount = pageCount;
        this.bookConfig = bookConfig;
        this.palette = palette;
        this.contentState = contentState;
        this.layoutState = layoutState;
        this.scrollState = scrollState;
        this.sliderValue = sliderValue;
        this.seekTarget = seekTarget;
        this.seekingState = seekingState;
        this.session = session;
    }

    @Override
    public final Object invoke(Object value) {
        float position = ((Number) value).floatValue();
        // Rounds, then clamps to the range 1 to pageCount, and a count below 1 counts as 1. With
        // 120 pages, 37.6 gives 38, 0.2 gives 1 and 130 gives 120.
        int page = Math.max(1, Math.min(Math.max(1, pageCount), Math.round(position)));
        sliderValue.setValue(position);
        seekTarget.setValue(page);
        seekingState.setValue(true);
        contentState.setValue(ContentSource.Reader);
        session.goToPage(page);
        return Unit.INSTANCE;
    }
}
