/*
 * Holds the reader screen's state as one immutable value: every field is final and set once by the
 * constructor, so any change means building a new instance. copy is how a new state is derived
 * from an old one. It takes each slot either from an existing state or from a new argument, so
 * callers pass all 44 values plus two masks. Only the three saved scroll metrics are not slots.
 * The constructor always derives them from savedProgress, so they follow whichever record the new
 * state holds.
 */
package app.install;

import app.content.BookChapter;
import app.content.PageBlock;
import app.content.ReaderProgress;
import app.content.ReaderProgressRecord;

import java.util.Collections;
import java.util.List;

/**
 * The reader's state: 44 slots in the order the copy calls pass them. copy replaces the slots whose
 * mask bit is clear (mask0 bit i for slot i below 32, mask1 bit i - 32 for the rest) and keeps the
 * others.
 */
public final class ReaderState {
    /**
     * Defaults to new ReaderProgress(0, 0). SetEnabledContinuation reads its page and pageCount to
     * decide whether a page turn stays inside the book.
     */
    public final ReaderProgress progress;
    public final String anchorId;
    public final String sectionId;
    /**
     * Defaults to an empty list rather than null, as do searchResults and blocks, so a fresh state
     * can be iterated without a null check.
     */
    public final List<BookChapter> chapters;
    public final String chapterHref;
    public final String chapterTitle;
    public final boolean isReady;
    /**
     * Unlike the other String slots, this one defaults to the empty string, not null.
     */
    public final String searchQuery;
    /**
     * Raw List with no element type, so code that reads it must cast each element itself.
     */
    public final List searchResults;
    public final long loadedAt;
    public final String lastBlockId;
    public final long lastSavedAt;
    public final boolean debugEnabled;
    public final int scrollY;
    public final int contentHeight;
    public final int viewportHeight;
    public final boolean hasSavedScroll;
    public final boolean hasProgress;
    /**
     * When this is null, the constructor sets savedScrollY, savedContentHeight and
     * savedViewportHeight to -1.
     */
    public final ReaderProgressRecord savedProgress;
    public final String text;
    public final String errorMessage;
    public final Object footnote;
    public final BookChapter currentChapter;
    public final String pendingAnchor;
    public final String initialAnchorId;
    public final boolean awaitingRestore;
    public final Integer pendingPage;
    public final long pendingDeadline;
    public final boolean isJumping;
    public final Object jumpTarget;
    public final Integer jumpScrollY;
    public final List<PageBlock> blocks;
    public final String currentBlockId;
    public final Integer visiblePage;
    public final int chapterPercent;
    public final int bookPercent;
    public final boolean hasBlocks;
    public final long lastNavigationAt;
    public final String locatorJson;
    public final Object restoreTarget;
    public final boolean searching;
    public final Object selection;
    public final Object packageState;
    /**
     * Last slot: bit 11 of mask1 in copy. Bits of mask1 above that are never read.
     */
    public final ReaderProgressRecord pendingRecord;
    // The scroll metrics of the last saved record, so that an unchanged position is not saved again.
    public final int savedScrollY;
    /**
     * Not a slot and not a constructor argument, so copy cannot set it directly. It changes only
     * when a different savedProgress is passed.
     */
    public final int savedContentHeight;
    public final int savedViewportHeight;

    /**
     * Fresh state: false, 0 and 0L for primitives, null for most references, and empty lists for
     * chapters, searchResults and blocks. savedProgress is null, so the three saved metrics start
     * at -1.
     */
    public ReaderState() {
        this(new ReaderProgress(0, 0), null, null, Collections.emptyList(), null, null, false, "", Collections.emptyList(), 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, Collections.emptyList(), null, null, 0, 0, false, 0L, null, null, false, null, null, null);
    }

    /**
     * Stores every argument as given, with no null checks and no copies of the lists. The
     * parameter order is the slot order that copy and its mask bits rely on. Adding or moving a
     * slot therefore means changing this constructor, the no-argument one and copy together.
     */
    public ReaderState(ReaderProgress progress, String anchorId, String sectionId, List<BookChapter> chapters, String chapterHref, String chapterTitle, boolean isReady, String searchQuery, List searchResults, long loadedAt, String lastBlockId, long lastSavedAt, boolean debugEnabled, int scrollY, int contentHeight, int viewportHeight, boolean hasSavedScroll, boolean hasProgress, ReaderProgressRecord savedProgress, String text, String errorMessage, Object footnote, BookChapter currentChapter, String pendingAnchor, String initialAnchorId, boolean awaitingRestore, Integer pendingPage, long pendingDeadline, boolean isJumping, Object jumpTarget, Integer jumpScrollY, List<PageBlock> blocks, String currentBlockId, Integer visiblePage, int chapterPercent, int bookPercent, boolean hasBlocks, long lastNavigationAt, String locatorJson, Object restoreTarget, boolean searching, Object selection, Object packageState, ReaderProgressRecord pendingRecord) {
        this.progress = progress;
        this.anchorId = anchorId;
        this.sectionId = sectionId;
        this.chapters = chapters;
        this.chapterHref = chapterHref;
        this.chapterTitle = chapterTitle;
        this.isReady = isReady;
        this.searchQuery = searchQuery;
        this.searchResults = searchResults;
        this.loadedAt = loadedAt;
        this.lastBlockId = lastBlockId;
        this.lastSavedAt = lastSavedAt;
        this.debugEnabled = debugEnabled;
        this.scrollY = scrollY;
        this.contentHeight = contentHeight;
        this.viewportHeight = viewportHeight;
        this.hasSavedScroll = hasSavedScroll;
        this.hasProgress = hasProgress;
        this.savedProgress = savedProgress;
        this.text = text;
        this.errorMessage = errorMessage;
        this.footnote = footnote;
        this.currentChapter = currentChapter;
        this.pendingAnchor = pendingAnchor;
        this.initialAnchorId = initialAnchorId;
        this.awaitingRestore = awaitingRestore;
        this.pendingPage = pendingPage;
        this.pendingDeadline = pendingDeadline;
        this.isJumping = isJumping;
        this.jumpTarget = jumpTarget;
        this.jumpScrollY = jumpScrollY;
        this.blocks = blocks;
        this.currentBlockId = currentBlockId;
        this.visiblePage = visiblePage;
        this.chapterPercent = chapterPercent;
        this.bookPercent = bookPercent;
        this.hasBlocks = hasBlocks;
        this.lastNavigationAt = lastNavigationAt;
        this.locatorJson = locatorJson;
        this.restoreTarget = restoreTarget;
        this.searching = searching;
        this.selection = selection;
        this.packageState = packageState;
        this.pendingRecord = pendingRecord;
        // -1 stands for no saved record, which lets a comparison against the current scroll
        // metrics tell a missing record apart from one saved at position 0.
        this.savedScrollY = savedProgress != null ? savedProgress.scrollY : -1;
        this.savedContentHeight = savedProgress != null ? savedProgress.contentHeight : -1;
        this.savedViewportHeight = savedProgress != null ? savedProgress.viewportHeight : -1;
    }

    /**
     * Builds a new state slot by slot: a set bit keeps the value from state, and a clear bit takes
     * the argument. Ignored arguments may be anything of the right type. Example: to change only
     * scrollY (slot 13, value 8192), pass mask0 = ~8192, which is 0xFFFFDFFF, and mask1 = 0xFFF;
     * every other slot then comes from state. With both masks 0, every value comes from the
     * arguments and state is never read, so it may then be null.
     */
    public static ReaderState copy(ReaderState state, ReaderProgress progress, String anchorId, String sectionId, List<BookChapter> chapters, String chapterHref, String chapterTitle, boolean isReady, String searchQuery, List searchResults, long loadedAt, String lastBlockId, long lastSavedAt, boolean debugEnabled, int scrollY, int contentHeight, int viewportHeight, boolean hasSavedScroll, boolean hasProgress, ReaderProgressRecord savedProgress, String text, String errorMessage, Object footnote, BookChapter currentChapter, String pendingAnchor, String initialAnchorId, boolean awaitingRestore, Integer pendingPage, long pendingDeadline, boolean isJumping, Object jumpTarget, Integer jumpScrollY, List<PageBlock> blocks, String currentBlockId, Integer visiblePage, int chapterPercent, int bookPercent, boolean hasBlocks, long lastNavigationAt, String locatorJson, Object restoreTarget, boolean searching, Object selection, Object packageState, ReaderProgressRecord pendingRecord, int mask0, int mask1) {
        // Each conditional reads state only on the branch it takes. The savedProgress chosen here
        // also decides the saved scroll metrics, because the constructor recomputes them.
        return new ReaderState((mask0 & 1) != 0 ? state.progress : progress,
                (mask0 & 2) != 0 ? state.anchorId : anchorId,
                (mask0 & 4) != 0 ? state.sectionId : sectionId,
                (mask0 & 8) != 0 ? state.chapters : chapters,
                (mask0 & 16) != 0 ? state.chapterHref : chapterHref,
                (mask0 & 32) != 0 ? state.chapterTitle : chapterTitle,
                (mask0 & 64) != 0 ? state.isReady : isReady,
                (mask0 & 128) != 0 ? state.searchQuery : searchQuery,
                (mask0 & 256) != 0 ? state.searchResults : searchResults,
                (mask0 & 512) != 0 ? state.loadedAt : loadedAt,
                (mask0 & 1024) != 0 ? state.lastBlockId : lastBlockId,
                (mask0 & 2048) != 0 ? state.lastSavedAt : lastSavedAt,
                (mask0 & 4096) != 0 ? state.debugEnabled : debugEnabled,
                (mask0 & 8192) != 0 ? state.scrollY : scrollY,
                (mask0 & 16384) != 0 ? state.contentHeight : contentHeight,
                (mask0 & 32768) != 0 ? state.viewportHeight : viewportHeight,
                (mask0 & 65536) != 0 ? state.hasSavedScroll : hasSavedScroll,
                (mask0 & 131072) != 0 ? state.hasProgress : hasProgress,
                (mask0 & 262144) != 0 ? state.savedProgress : savedProgress,
                (mask0 & 524288) != 0 ? state.text : text,
                (mask0 & 1048576) != 0 ? state.errorMessage : errorMessage,
                (mask0 & 2097152) != 0 ? state.footnote : footnote,
                (mask0 & 4194304) != 0 ? state.currentChapter : currentChapter,
                (mask0 & 8388608) != 0 ? state.pendingAnchor : pendingAnchor,
                (mask0 & 16777216) != 0 ? state.initialAnchorId : initialAnchorId,
                (mask0 & 33554432) != 0 ? state.awaitingRestore : awaitingRestore,
                (mask0 & 67108864) != 0 ? state.pendingPage : pendingPage,
                (mask0 & 134217728) != 0 ? state.pendingDeadline : pendingDeadline,
                (mask0 & 268435456) != 0 ? state.isJumping : isJumping,
                (mask0 & 536870912) != 0 ? state.jumpTarget : jumpTarget,
                (mask0 & 1073741824) != 0 ? state.jumpScrollY : jumpScrollY,
                (mask0 & 0x80000000) != 0 ? state.blocks : blocks,
                (mask1 & 1) != 0 ? state.currentBlockId : currentBlockId,
                (mask1 & 2) != 0 ? state.visiblePage : visiblePage,
                (mask1 & 4) != 0 ? state.chapterPercent : chapterPercent,
                (mask1 & 8) != 0 ? state.bookPercent : bookPercent,
                (mask1 & 16) != 0 ? state.hasBlocks : hasBlocks,
                (mask1 & 32) != 0 ? state.lastNavigationAt : lastNavigationAt,
                (mask1 & 64) != 0 ? state.locatorJson : locatorJson,
                (mask1 & 128) != 0 ? state.restoreTarget : restoreTarget,
                (mask1 & 256) != 0 ? state.searching : searching,
                (mask1 & 512) != 0 ? state.selection : selection,
                (mask1 & 1024) != 0 ? state.packageState : packageState,
                (mask1 & 2048) != 0 ? state.pendingRecord : pendingRecord);
    }
}
