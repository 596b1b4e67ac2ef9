/*
 * Turns reader page events into ReaderSession state changes and saved progress. Mode 0 handles
 * ScrollMetrics; any other mode handles a PageBlock. Every write to the session's state flow is a
 * compareAndSet loop that rebuilds ReaderState from a fresh snapshot, so a concurrent writer's
 * change forces a retry instead of being overwritten. Mode 0 turns the scroll position into a
 * fraction and page. It then either defers to a pending page, records progress, finishes a jump or
 * completes a restore. The block path takes the page and percentages from the state's block list.
 * Saving is handed to a ProgressSaveTask launched in the session's view-model scope, tagged 0, 1,
 * 2 or 4 by case.
 */
package app.install;

import androidx.lifecycle.ViewModelKt;
import app.content.BookChapter;
import app.content.BookConfig;
import app.content.PageBlock;
import app.content.PageBlockProgress;
import app.content.ProgressCalculator;
import app.content.ReaderProgress;
import app.content.ReaderProgressRecord;
import app.content.ScrollMetrics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PageEventHandler implements Function1 {
    /**
     * 0 selects scroll-metrics handling; any other value selects block handling.
     */
    public final int mode;
    public final ReaderSession session;
    public final BookConfig bookConfig;

    public PageEventHandler(ReaderSession session, BookConfig bookConfig, int mode) {
        this.mode = mode;
        this.session = session;
        this.bookConfig = bookConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                ScrollMetrics metrics = (ScrollMetrics) obj;
                Intrinsics.checkNotNullParameter(metrics, "metrics");
                String bookId = this.bookConfig.bookId;
                ReaderSession vm = this.session;
                MutableStateFlow stateFlow = vm.state;
                int viewportHeight = metrics.viewportHeight;
                int contentHeight = metrics.contentHeight;
                int pageCount = metrics.pageCount;
                int scrollY = metrics.scrollY;
                // Metrics with zero width, no pages, or a negative scroll or size are ignored and
                // leave the state unchanged.
                if (metrics.width >= 1 && pageCount >= 1 && scrollY >= 0 && contentHeight >= 0 && viewportHeight >= 0) {
                    // Nothing is recorded until the state reports isReady.
                    if (((ReaderState) stateFlow.getValue()).isReady) {
                        float fraction;
                        if (scrollY >= 0 && contentHeight >= 0 && viewportHeight >= 0) {
                            // Content no taller than the viewport counts as fully read. Otherwise
                            // the divisor is positive, so there is no division by zero. For
                            // example, scrollY 500 with content 2500 and viewport 500 gives 500 /
                            // 2000 = 0.25 before m6.e_2.A is applied with bounds 0 and 1.
                            if (contentHeight <= viewportHeight) {
                                fraction = 1.0f;
                            } else {
                                fraction = m6.e_2.A((float) scrollY / (contentHeight - viewportHeight), 0.0f, 1.0f);
                            }
                        } else {
                            fraction = Float.NaN;
                        }
                        // Only a finite fraction from 0 to 1 goes on; anything else leaves the
                        // state untouched.
                        if (!Float.isInfinite(fraction) && !Float.isNaN(fraction)) {
                            // sign records whether the fraction is zero. It is used again below to
                            // decide whether a position at the very top is worth saving.
                            int sign = fraction < 0.0f ? -1 : fraction == 0.0f ? 0 : 1;
                            if (sign >= 0 && !(fraction > 1.0f)) {
                                int page = ReaderSession.computePage(metrics, fraction);
                                ReaderState value = (ReaderState) stateFlow.getValue();
                                long currentTimeMillis = System.currentTimeMillis();
                                Integer pendingPage = value.pendingPage;
                                long deadline = value.pendingDeadline;
                                // A pending page that differs from the computed one blocks the
                                // update while a restore is awaited or before the deadline. In
                                // that case only a pending page already past its deadline is
                                // applied.
                                if (pendingPage != null && page != pendingPage.intValue()
                                        && (value.awaitingRestore || currentTimeMillis <= deadline)) {
                                    metrics.toString();
                                    if (currentTimeMillis > deadline) {
                                        vm.applyPendingPage(pendingPage);
                                    }
                                } else if (pendingPage != null && currentTimeMillis > deadline) {
                                    vm.applyPendingPage(pendingPage);
                                } else if (!value.isJumping || value.jumpTarget == null) {
                                    Object current;
                                    ReaderState readerState;
                                    BookChapter chapter;
                                    ReaderProgress readerProgress;
                                    int newScrollY;
                                    int newContentHeight;
                                    // retry until the state flow accepts the update
                                    do {
                                        current = stateFlow.getValue();
                                        readerState = (ReaderState) current;
                                        // When the page maps to no chapter, the snapshot's current
                                        // chapter is kept.
                                        chapter = vm.chapterForPage(page);
                                        if (chapter == null) {
                                            chapter = readerState.currentChapter;
                                        }
                                        // The new hasProgress is the old value OR a positive
                                        // scroll or fraction, so this update never turns it from
                                        // true to false.
                                        readerProgress = new ReaderProgress(page, pageCount);
                                        newScrollY = metrics.scrollY;
                                        newContentHeight = metrics.contentHeight;
                                    } while (!stateFlow.compareAndSet(current,
                                            ReaderState.copy(readerState, readerProgress, null, null, null, null, null, false, null, null, 0L,
                                            null, 0L, false, newScrollY, newContentHeight, metrics.viewportHeight, false, readerState.hasProgress || newScrollY > 0 || fraction > 0.0f,
                                            null, null, null, null, chapter, null, null, false, null, 0L, false, null,
                                            null, null, null, page, 0, 0, false, 0L, null, null, false, null, null,
                                            null, -4382722, 4093)));
                                    // The state is read again after the write, so the branches
                                    // below see this event's values together with anything another
                                    // writer set.
                                    ReaderState readerState2 = (ReaderState) stateFlow.getValue();
                                    if (readerState2.isJumping) {
                                        Integer jumpScrollY = readerState2.jumpScrollY;
                                        // A jump ends only when the reported scroll equals
                                        // jumpScrollY. A different scroll value changes nothing.
                                        if (jumpScrollY != null && scrollY == jumpScrollY.intValue()) {
                                            metrics.toString();
                                            Object snapshot;
                                            while (!stateFlow.compareAndSet(snapshot = stateFlow.getValue(),
                                                    ReaderState.copy((ReaderState) snapshot, null, null, null, null, null, null, false,
                                                    null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null,
                                                    null, null, null, null, null, null, false, null, 0L, false,
                                                    null, null, null, null, null, 0, 0, false, 0L, null, null,
                                                    false, null, null, null, -268435457, 4095))) {}
                                            // A record left pending by the jump is completed with
                                            // this event's fraction, sizes and recomputed page. It
                                            // is then written into the state and saved with tag 0.
                                            // Without such a record, nothing is saved.
                                            ReaderProgressRecord pendingRecord = ((ReaderState) stateFlow.getValue()).pendingRecord;
                                            if (pendingRecord != null) {
                                                ReaderProgressRecord record = ReaderProgressRecord.copy$default(pendingRecord, fraction, metrics.scrollY, metrics.contentHeight, metrics.viewportHeight,
                                                        ReaderSession.computePage(metrics, fraction), metrics.pageCount, 0L, 1053);
                                                Object current2;
                                                ReaderState readerState3;
                                                ReaderProgress recordProgress;
                                                String anchorId;
                                                String sectionId;
                                                int recordScrollY;
                                                do {
                                                    current2 = stateFlow.getValue();
                                                    readerState3 = (ReaderState) current2;
                                                    // Progress, anchor and section in the state are
                                                    // taken from the record, so the state matches what
                                                    // is being saved.
                                                    recordProgress = new ReaderProgress(record.page, record.pageCount);
                                                    anchorId = record.anchor;
                                                    sectionId = record.currentSectionTitle;
                                                    recordScrollY = record.scrollY;
                                                } while (!stateFlow.compareAndSet(current2,
                                                        ReaderState.copy(readerState3, recordProgress, anchorId, sectionId, null, null, null, false, null,
                                                        null, 0L, null, 0L, false, recordScrollY, record.contentHeight, record.viewportHeight, true,
                                                        recordScrollY > 0 || record.progressPercent > 0.0f, null, null, null, null, null, null,
                                                        null, false, null, 0L, false, null, null, null, null, null,
                                                        0, 0, false, 0L, null, null, false, null, null, null,
                                                        -1879302152, 2047)));
                                                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressSaveTask(vm, record, null, 0));
                                            }
                                        } else {
                                            metrics.toString();
                                        }
                                    } else if (readerState2.awaitingRestore) {
                                        int restoredPage = ReaderSession.computePage(metrics, fraction);
                                        String anchor = readerState2.pendingAnchor;
                                        // Anchor preference: pendingAnchor, then initialAnchorId,
                                        // then the current anchorId.
                                        if (anchor == null) {
                                            anchor = readerState2.initialAnchorId;
                                            if (anchor == null) {
                                                anchor = readerState2.anchorId;
                                            }
                                        }
                                        String sectionId = readerState2.sectionId;
                                        ReaderProgressRecord record = new ReaderProgressRecord(bookId, fraction, anchor, null, sectionId, metrics.scrollY, metrics.contentHeight,
                                                metrics.viewportHeight, restoredPage, metrics.pageCount, 1032);
                                        Object current2;
                                        ReaderState readerState4;
                                        do {
                                            current2 = stateFlow.getValue();
                                            readerState4 = (ReaderState) current2;
                                        } while (!stateFlow.compareAndSet(current2,
                                                ReaderState.copy(readerState4, new ReaderProgress(restoredPage, pageCount), null, null, null, null, null,
                                                false, null, null, 0L, null, 0L, false, 0, 0, 0, true,
                                                readerState4.hasProgress || scrollY > 0 || fraction > 0.0f, null, null, null, null, null, null,
                                                null, false, null, 0L, false, null, null, null, null, restoredPage, 0, 0,
                                                false, 0L, null, null, false, null, null, null, -260243458, 3965)));
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressSaveTask(vm, record, null, 1));
                                    } else if ((readerState2.hasProgress || scrollY != 0 || sign != 0)
                                            && (!readerState2.hasSavedScroll || readerState2.savedScrollY != scrollY || readerState2.savedContentHeight != contentHeight || readerState2.savedViewportHeight != viewportHeight)) {
                                        ReaderProgressRecord record = new ReaderProgressRecord(bookId, fraction, readerState2.anchorId, null, readerState2.sectionId, metrics.scrollY, metrics.contentHeight,
                                                metrics.viewportHeight, page, metrics.pageCount, 1032);
                                        // Saved with tag 4, keeping the state's anchor and
                                        // section.
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressSaveTask(vm, record, null, 4));
                                    }
                                }
                            } else {
                                metrics.toString();
                            }
                        } else {
                            metrics.toString();
                        }
                    }
                } else {
                    metrics.toString();
                }
                return Unit.INSTANCE;
            }
            default: {
                PageBlock pageBlock = (PageBlock) obj;
                Intrinsics.checkNotNullParameter(pageBlock, "block");
                String bookId = this.bookConfig.bookId;
                Integer realPage = pageBlock.realPage;
                ReaderSession vm = this.session;
                MutableStateFlow stateFlow = vm.state;
                List blocks = ((ReaderState) stateFlow.getValue()).blocks;
                // An empty block list in the state makes the block event a no-op.
                if (!blocks.isEmpty()) {
                    // The percentages are resolved once, before the retry loop, against the block
                    // list read above; retries reuse them.
                    PageBlockProgress blockProgress = ProgressCalculator.resolve(blocks, pageBlock.id);
                    Object current;
                    ReaderState readerState;
                    String blockId;
                    Integer blockPage;
                    String sectionId;
                    BookChapter chapter;
                    int chapterPercent;
                    int bookPercent;
                    int page;
                    int pageCount;
                    do {
                        current = stateFlow.getValue();
                        readerState = (ReaderState) current;
                        blockId = pageBlock.id;
                        blockPage = pageBlock.realPage;
                        // A block without a chapter title keeps the state's section.
                        sectionId = pageBlock.chapterTitle;
                        if (sectionId == null) {
                            sectionId = readerState.sectionId;
                        }
                        // The block's chapter is found by id in the state's chapter list. With no
                        // id or no match, the current chapter stays.
                        String chapterId = pageBlock.chapterId;
                        if (chapterId != null) {
                            Iterator it = readerState.chapters.iterator();
                            Object found;
                            do {
                                if (!it.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = it.next();
                            } while (!Intrinsics.areEqual(((BookChapter) found).id, chapterId));
                            chapter = (BookChapter) found;
                            if (chapter == null) {
                                chapter = readerState.currentChapter;
                            }
                        } else {
                            chapter = readerState.currentChapter;
                        }
                        chapterPercent = blockProgress.chapterProgressPercent;
                        bookPercent = blockProgress.bookProgressPercent;
                        ReaderProgress readerProgress = readerState.progress;
                        // The block's realPage, when present, becomes the page; otherwise the
                        // stored page is kept.
                        page = realPage != null ? realPage.intValue() : readerProgress.page;
                        ArrayList arrayList = new ArrayList<>();
                        Iterator blockIterator = blocks.iterator();
                        while (blockIterator.hasNext()) {
                            Integer blockRealPage = ((PageBlock) blockIterator.next()).realPage;
                            if (blockRealPage != null) {
                                arrayList.add(blockRealPage);
                            }
                        }
                        // The page count is the largest of the blocks' non-null realPage
                        // values. With none, the stored count is kept.
                        Integer lastPage = CollectionsKt.maxOrNull((Iterable<Integer>) arrayList);
                        pageCount = lastPage != null ? lastPage.intValue() : readerState.progress.pageCount;
                    } while (!stateFlow.compareAndSet(current,
                            ReaderState.copy(readerState, new ReaderProgress(page, pageCount), pageBlock.id, sectionId, null, null, null, false, null, null, 0L, null,
                            0L, false, 0, 0, 0, true, true, null, null, null, null, chapter, null, null, false, null, 0L,
                            false, null, null, null, blockId, blockPage, chapterPercent, bookPercent, false, 0L, null, null, false, null, null, null,
                            -4390920, 4080)));
                    ReaderState readerState7 = (ReaderState) stateFlow.getValue();
                    // The record's fraction is the book percent over 100 with float division (for
                    // example, 42 gives 0.42), passed to m6.e_2.A with bounds 0 and 1. Section and
                    // page count come from the state just written.
                    float fraction = m6.e_2.A(blockProgress.bookProgressPercent / 100.0f, 0.0f, 1.0f);
                    String anchorId = pageBlock.id;
                    String currentSection = readerState7.sectionId;
                    ReaderProgress latestProgress = readerState7.progress;
                    int recordPage = realPage != null ? realPage.intValue() : latestProgress.page;
                    int recordPageCount = latestProgress.pageCount;
                    // Scroll, content and viewport heights are recorded as 0, because a block
                    // event carries no scroll sizes.
                    ReaderProgressRecord record = new ReaderProgressRecord(bookId, fraction, anchorId, null, currentSection, 0, 0, 0, recordPage, recordPageCount, 1032);
                    // Saved with tag 2.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressSaveTask(vm, record, null, 2));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
