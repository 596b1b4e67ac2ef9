/*
 * Renders the reader's page controls through ReaderComposables.controls. It passes the current
 * page, page count, the showControls flag, the showProgress setting read from settings, and three
 * callbacks. Each callback is kept across calls in a slot read with composer.I. It is rebuilt and
 * stored with c0 only when one of its inputs is reported changed or the slot holds l_2.a. The
 * first callback is an IsCachedContinuation over the page count, book, palette and several y0_2
 * fields; the other two are SetEnabledContinuation instances built with 0 and 1.
 */
package app.install;

import app.content.BookConfig;
import app.content.ReaderSettings;
import app.theme.ReaderPalette;
import app.ui.ReaderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import n0.l_2;
import n0.p_2;
import n0.s0_2;
import n0.y0_2;

public final class ReaderOverlay implements Function2 {
    public final int currentPage;
    public final int pageCount;
    public final boolean showControls;
    public final y0_2 scrollState;
    public final ReaderSession session;
    public final y0_2 sliderValue;
    public final y0_2 seekingState;
    public final ReaderPalette palette;
    public final y0_2 settings;
    public final y0_2 contentState;
    public final y0_2 layoutState;
    public final BookConfig bookConfig;
    public final y0_2 seekTarget;
    public final y0_2 pageTurnState;

    public ReaderOverlay(int currentPage, int pageCount, boolean showControls, y0_2 scrollState, ReaderSession session, y0_2 sliderValue, y0_2 seekingState, ReaderPalette palette, y0_2 settings, y0_2 contentState, y0_2 layoutState, BookConfig bookConfig, y0_2 seekTarget, y0_2 pageTurnState) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.showControls = showControls;
        this.scrollState = scrollState;
        this.session = session;
        this.sliderValue = sliderValue;
        this.seekingState = seekingState;
        this.palette = palette;
        this.settings = settings;
        this.contentState = contentState;
        this.layoutState = layoutState;
        this.bookConfig = bookConfig;
        this.seekTarget = seekTarget;
        this.pageTurnState = pageTurnState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // In this case the whole body is bypassed: no callback is rebuilt and controls is not
        // called.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            boolean showProgress = ((ReaderSettings) this.settings.getValue()).showProgress;
            composer.S(-426913949);
            y0_2 mutableState = this.scrollState;
            // Changes are checked with f for y0_2 fields, d for the page count and h for objects.
            // The checks are joined with | rather than ||, so every check runs each time instead
            // of stopping at the first true.
            boolean z = composer.f(mutableState) | composer.d(this.pageCount);
            ReaderSession readerSession = this.session;
            boolean z2 = z | composer.h(readerSession);
            y0_2 mutableState2 = this.sliderValue;
            boolean z3 = z2 | composer.f(mutableState2);
            y0_2 mutableState3 = this.seekingState;
            boolean z4 = z3 | composer.f(mutableState3);
            ReaderPalette readerPalette = this.palette;
            boolean z5 = z4 | composer.h(readerPalette) | composer.h(this.bookConfig);
            Object cached = composer.I();
            y0_2 mutableState4 = this.layoutState;
            s0_2 empty = l_2.a;
            // Otherwise the stored callback is reused together with the values it captured when it
            // was built.
            if (z5 || cached == empty) {
                // The rebuild check for this callback leaves out seekTarget, contentState and
                // layoutState, so a change to those alone keeps the older instance.
                cached = new IsCachedContinuation(this.pageCount, this.bookConfig, this.palette, this.contentState, mutableState4, mutableState, mutableState2, this.seekTarget, mutableState3, readerSession);
                composer.c0(cached);
            }
            Function1 actionCallback = (Function1) cached;
            composer.p(false);
            composer.S(-426905987);
            // Both SetEnabledContinuation callbacks depend on scrollState, the session and the
            // palette; they differ only in the final 0 or 1.
            boolean z6 = composer.f(mutableState) | composer.h(readerSession) | composer.h(readerPalette);
            Object cached2 = composer.I();
            if (z6 || cached2 == empty) {
                cached2 = new SetEnabledContinuation(readerSession, this.palette, this.contentState, mutableState4, mutableState, this.pageTurnState, 0);
                composer.c0(cached2);
            }
            Function0 function0 = (Function0) cached2;
            composer.p(false);
            composer.S(-426868591);
            boolean z7 = composer.f(mutableState) | composer.h(readerSession) | composer.h(readerPalette);
            Object cached3 = composer.I();
            if (z7 || cached3 == empty) {
                cached3 = new SetEnabledContinuation(readerSession, this.palette, this.contentState, mutableState4, mutableState, this.pageTurnState, 1);
                composer.c0(cached3);
            }
            Function0 function02 = (Function0) cached3;
            composer.p(false);
            // The callbacks go in the order built: the action callback, then the 0 and 1 variants.
            ReaderComposables.controls(showProgress, this.currentPage, this.pageCount, this.showControls, actionCallback, function0, function02, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
