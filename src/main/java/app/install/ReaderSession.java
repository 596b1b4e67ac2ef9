/*
 * ViewModel that owns the reader's state and talks to the reader page. Every handler reads the
 * current ReaderState, builds a copy with its changes and retries compareAndSet until no other
 * update came in between. Navigation calls hold a target page with a deadline in the state and
 * post a NavigateToPageAction that carries a fresh request id. resendNavigation replays the last
 * of these. All launched work runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package app.install;

import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.content.BookChapter;
import app.content.BookConfig;
import app.content.LicenseKeyStore;
import app.content.PagerSuspendState;
import app.content.ReaderProgress;
import app.content.ReaderProgressRecord;
import app.content.ScrollMetrics;
import app.data.PreferencesRepository;
import app.reader.NavigateToPageAction;
import app.reader.task.ReaderTask;
import app.session.SessionJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader's session: the reader state as a flow that the handlers update by compare-and-set,
 * the navigation requests it posts into the reader page, search, and the reading position that it
 * saves under "progress_<bookId>" and restores when it starts.
 */
public class ReaderSession extends ViewModel {
    /** How long a navigation target holds against page events that miss it, in milliseconds. */
    public static final long PENDING_TIMEOUT_MS = 2000L;

    /**
     * Changed only through compareAndSet loops, so handlers running at the same time never
     * overwrite each other's changes.
     */
    public final MutableStateFlow<ReaderState> state;
    public final BookConfig config;
    public final PreferencesRepository preferences;
    /** The reader WebView (WebViewFactory's holder) and whether its page is open. */
    public final n0.y0_2 webView = n0.States.mutableStateOf(null);
    public final n0.y0_2 ready = n0.States.mutableStateOf(false);
    public final MutableState lastRequestId = n0.States.mutableStateOf(0L);
    public final MutableState lastSentKey = n0.States.mutableStateOf("");
    /**
     * Newest first and at most ten. Every change replaces it with a fresh unmodifiable list.
     */
    public final MutableStateFlow<List<String>> recentSearches = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public LicenseKeyStore keyStore;
    /**
     * Raw list that refreshState scans; only the BookChapter items in it become chapters.
     */
    public List entries;
    /**
     * Goes up with every navigate call and starts at 0, so the first message gets id 1 and every
     * later one a new id.
     */
    private long requestId;
    /**
     * The last navigation built, kept for resendNavigation; it stays null until the first
     * navigate.
     */
    private NavigateToPageAction lastNavigation;

    public ReaderSession(BookConfig config, PreferencesRepository preferences, List<BookChapter> chapters) {
        this.config = config;
        this.preferences = preferences;
        // Starts at page 1 of the configured count, with a count below 1 raised to 1, and with the
        // given chapters. refresh then launches the read of the saved position right away.
        this.state = StateFlowKt.MutableStateFlow(ReaderState.copy(new ReaderState(), new ReaderProgress(1, Math.max(1, config.pageCount)), null, null, chapters, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -10, 4095));
        refresh();
    }

    /** Page 1 up to metrics.pageCount for a scroll fraction of 0 up to 1. */
    public static int computePage(ScrollMetrics metrics, float fraction) {
        // The cast to int truncates before the +1. With 200 pages, a fraction of 0 gives 1, 0.5
        // gives 101 and 0.999 gives 200. A fraction of 1.0 would give 201, which is clamped to
        // 200.
        int pageCount = Math.max(1, metrics.pageCount);
        return Math.max(1, Math.min(pageCount, (int) (fraction * pageCount) + 1));
    }

    /** The last chapter, in the order of the contents, that starts at or before the page. */
    public BookChapter chapterForPage(int page) {
        BookChapter found = null;
        for (BookChapter chapter : state.getValue().chapters) {
            // Chapters with no page are skipped. The >= lets a later chapter on the same page win:
            // with chapters at pages 1, 10 and 10, page 12 gives the second chapter at 10, and
            // page 0 gives null.
            if (chapter.page != null && chapter.page <= page && (found == null || chapter.page >= found.page)) {
                found = chapter;
            }
        }
        return found;
    }

    /** Navigates to the page and holds it as the pending target until a page event reaches it or its deadline passes. */
    public void goToPage(int page) {
        // The deadline is fixed before the loop, so retries never push it later.
        long deadline = System.currentTimeMillis() + PENDING_TIMEOUT_MS;
        ReaderState current;
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, page, deadline, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -201326593, 4095)));
        // Sent only after the state holds the target, so a page event that answers the message
        // already finds the target set.
        navigate(page, null, null, null);
    }

    /** The pending target's deadline passed: it is dropped and asked for one last time. */
    public void applyPendingPage(Integer page) {
        ReaderState current;
        do {
            // The copy clears the held target. A null page only clears it and sends nothing.
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -243269633, 4095)));
        if (page != null) {
            navigate(page, null, null, null);
        }
    }

    /** The page the reader shows, as the page reported it without a locator: it becomes the position and the visible page. */
    public void showPage(int page, int pageCount) {
        ReaderState current;
        do {
            // Progress stores a count of at least the page, so page 12 with a reported count of 10
            // is stored as 12 of 12. The same page also goes in as the visible page.
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, new ReaderProgress(page, Math.max(page, pageCount)), null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, page, 0, 0, false, 0L, null, null, false, null, null, null, -2, 4093)));
    }

    /** The page settled after a navigation: a jump ends, and a pending target not yet reached is asked for again. */
    public void onNavigationSettled() {
        ReaderState current;
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -1879048193, 4095)));
        // Read after the update, so the check sees the state this call just left.
        ReaderState settled = state.getValue();
        // The locator is sent again only while awaiting restore; an ordinary jump retries with
        // page and anchor alone.
        if (settled.pendingPage != null && settled.pendingPage != settled.progress.page) {
            navigate(settled.pendingPage, settled.pendingAnchor, settled.awaitingRestore ? settled.locatorJson : null, null);
        }
    }

    /** Starts a search: the query becomes the current one, the old results go, and ReaderTask kind 2 posts it to the page. */
    public void search(String query) {
        ReaderState current;
        do {
            // The copy sets the query and an empty result list, so results from an earlier query
            // are gone before the new one is posted.
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, query, Collections.emptyList(), 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -385, 4095)));
        launch(new ReaderTask(query, webView, null, 2));
    }

    /**
     * Only stores the query as typed; the results stay and nothing is posted.
     */
    public void updateSearchQuery(String query) {
        ReaderState current;
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, query, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -129, 4095)));
    }

    /** Puts the query first in the recent searches, once, keeping ten. */
    public void saveRecentSearch(String query) {
        List<String> recent = new ArrayList<>(recentSearches.getValue());
        // remove drops the earlier copy, so ["b","a"] with "a" becomes ["a","b"]. A new eleventh
        // query pushes the oldest one out.
        recent.remove(query);
        recent.add(0, query);
        // The new ArrayList detaches the kept part from the working list before it is wrapped as
        // unmodifiable.
        recentSearches.setValue(Collections.unmodifiableList(new ArrayList<>(recent.subList(0, Math.min(10, recent.size())))));
    }

    /** Navigates to an anchor or locator (with the page, if any, held as pending); false when there is neither. */
    public boolean navigateToTarget(Integer page, String targetId, String anchor, String highlightQuery, String locatorJson) {
        // A blank anchor falls back to targetId, and a blank targetId to no target. An anchor of
        // spaces with targetId "ch3" therefore targets ch3.
        String target = anchor != null && !anchor.trim().isEmpty() ? anchor : targetId != null && !targetId.trim().isEmpty() ? targetId : null;
        // A locator on its own is enough; navigate then goes out with a null target.
        if (target == null && (locatorJson == null || locatorJson.trim().isEmpty())) {
            return false;
        }
        // A null page, or one of 0 or less, is not held as pending but still goes to navigate as
        // it is.
        if (page != null && page > 0) {
            long deadline = System.currentTimeMillis() + PENDING_TIMEOUT_MS;
            ReaderState current;
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, target, null, false, page, deadline, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -209715201, 4095)));
        }
        navigate(page, target, locatorJson, highlightQuery);
        return true;
    }

    /** Opens the chapter with this id (or anchor); an id that names no chapter is taken as an anchor. */
    public void openChapter(String chapterId) {
        for (BookChapter chapter : state.getValue().chapters) {
            // A chapter matches by id or by anchor, and the first match in contents order wins.
            if (chapterId.equals(chapter.id) || chapterId.equals(chapter.anchor)) {
                ReaderState current;
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, chapter, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -4194305, 4095)));
                // With no anchor the fragment is used instead, and it goes in as both target id
                // and anchor.
                String anchor = chapter.anchor != null ? chapter.anchor : chapter.fragment;
                // navigateToTarget returns false when there is no anchor, fragment or locator. A
                // chapter with a page then falls back to a plain page jump; one without a page
                // does nothing more.
                if (!navigateToTarget(chapter.page, anchor, anchor, null, chapter.locatorJson) && chapter.page != null) {
                    goToPage(chapter.page);
                }
                return;
            }
        }
        // No chapter matched, so the id goes in as both target and anchor. A blank id leaves
        // nothing to navigate to, and the call does nothing.
        navigateToTarget(null, chapterId, chapterId, null, null);
    }

    /** Reads the saved reading position again and goes there (SessionJob). */
    public void refresh() {
        // Also called from the constructor, so a new session starts reading its saved position at
        // once.
        launch(new SessionJob(this, null, 4));
    }

    /** Rebuilds the chapters from the loaded entries; null entries leave none. */
    public void refreshState() {
        // Built fresh each time, so chapters missing from entries drop out of the state, and null
        // entries leave an empty list.
        List<BookChapter> chapters = new ArrayList<>();
        if (entries != null) {
            for (Object entry : entries) {
                if (entry instanceof BookChapter) {
                    chapters.add((BookChapter) entry);
                }
            }
        }
        ReaderState current;
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, chapters, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -9, 4095)));
    }

    /** The page blocks are loaded: ReaderTask kind 9 places the reader on its block. */
    public void setBlocks(List blocks) {
        // Only launches the task; the placement happens later on viewModelScope.
        launch(new ReaderTask(this, blocks, null, 9));
    }

    /** The saved position read at the start: the state holds its page as the target until a page event reaches it, and the page is asked to go there. */
    public void restore(ReaderProgressRecord record) {
        ReaderState current;
        // With no saved record, the copy sets only one flag true and no navigation is sent, so the
        // reader stays where it is.
        if (record == null) {
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, true, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -65, 4095)));
            return;
        }
        // Fixed once before the loop, as in goToPage.
        long deadline = System.currentTimeMillis() + PENDING_TIMEOUT_MS;
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, record.anchor, record.currentSectionTitle, null, null, null, true, null, null, 0L, null, 0L, false, record.scrollY, record.contentHeight, record.viewportHeight, true, true, record, null, null, null, null, null, null, true, record.page, deadline, false, null, null, null, null, null, 0, 0, false, 0L, record.locatorJson, null, false, null, null, null, -235397191, 4031)));
        // Only the page and the locator are sent here; the record's anchor stays in the state.
        navigate(record.page, null, record.locatorJson, null);
    }

    /** Saves the record under "progress_<bookId>" (PagerSuspendState is its frame) and keeps it as the saved progress. */
    public final Object saveProgress(ReaderProgressRecord record, Continuation continuation) {
        PagerSuspendState frame;
        // A set top bit marks a resume of this same call, so the bit is removed and the saved
        // frame reused. Any other continuation means a new call, which gets a new frame wrapping
        // the caller's continuation.
        if (continuation instanceof PagerSuspendState && (((PagerSuspendState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PagerSuspendState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PagerSuspendState(this, (ContinuationImpl) continuation);
        }
        if (frame.label == 0) {
            ResultKt.throwOnFailure(frame.result);
            // Kept in the frame because the local is lost if edit suspends; the resume branch
            // reads it back from there.
            frame.pending = record;
            frame.label = 1;
            // JSON and key are built before edit, so the edit block only stores a ready string: a
            // bookId of "b1" goes under "progress_b1".
            String json = toJson(record).toString();
            String key = "progress_" + record.bookId;
            Object edited = PreferencesKt.edit(preferences.getDataStore(), (prefs, c) -> {
                prefs.set(PreferencesKeys.stringKey(key), json);
                return Unit.INSTANCE;
            }, frame);
            // edit suspended, so the marker goes back up, and this frame re-enters with label 1
            // once the write is done.
            if (edited == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return edited;
            }
        } else if (frame.label == 1) {
            // A failed write is rethrown here, so the state never records a save that did not
            // happen.
            ResultKt.throwOnFailure(frame.result);
            record = frame.pending;
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ReaderState current;
        // The record becomes the saved progress in state only after the write has finished.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReaderState.copy(current, null, null, null, null, null, null, false, null, null, 0L, null, 0L, false, 0, 0, 0, false, false, record, null, null, null, null, null, null, false, null, 0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null, null, null, -262145, 4095)));
        return Unit.INSTANCE;
    }

    /** The stored progress JSON as a record; throws on JSON that does not parse. */
    public static ReaderProgressRecord parse(ReaderSession session, String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // Missing fields fall back: bookId to this session's book, page and pageCount to 1, and
        // the rest to 0 or null. {"page":5} gives page 5, pageCount 1 and progress 0.
        return new ReaderProgressRecord(o.optString("bookId", session.config.bookId), (float) o.optDouble("progressPercent", 0.0), text(o, "anchor"), text(o, "locatorJson"), text(o, "currentSectionTitle"),
                o.optInt("scrollY"), o.optInt("contentHeight"), o.optInt("viewportHeight"), o.optInt("page", 1), o.optInt("pageCount", 1), o.optLong("updatedAt"));
    }

    private static JSONObject toJson(ReaderProgressRecord record) {
        try {
            // A null anchor, locator or title is left out of the object, and text reads a missing
            // key back as null, so nulls survive the round trip.
            return new JSONObject().put("bookId", record.bookId).put("progressPercent", (double) record.progressPercent).put("anchor", record.anchor).put("locatorJson", record.locatorJson)
                    .put("currentSectionTitle", record.currentSectionTitle).put("scrollY", record.scrollY).put("contentHeight", record.contentHeight).put("viewportHeight", record.viewportHeight)
                    .put("page", record.page).put("pageCount", record.pageCount).put("updatedAt", record.updatedAt);
        } catch (JSONException e) {
            // put throws JSONException for a NaN or infinite progressPercent, and that goes up as
            // an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    private static String text(JSONObject o, String key) {
        // isNull is true both for a missing key and for JSON null, so neither one turns into the
        // text "null".
        return o.isNull(key) ? null : o.optString(key);
    }

    /** Posts one navigation message into the reader page (NavigateToPageAction). */
    private void navigate(Integer page, String anchor, String locatorJson, String highlight) {
        long id = ++requestId;
        // The action takes the page count current at send time and is kept as lastNavigation
        // before it is launched.
        launch(lastNavigation = new NavigateToPageAction(page, anchor, locatorJson, highlight, id, state.getValue().progress.pageCount, ready, lastRequestId, lastSentKey, webView, null));
    }

    /** Runs the last navigation again (an effect keyed on the opened state): one held while the page was not open goes out now, once. */
    public void resendNavigation() {
        if (lastNavigation != null) {
            // The same action object is launched again, with its original request id.
            launch(lastNavigation);
        }
    }

    private void launch(kotlin.jvm.functions.Function2 block) {
        // viewModelScope cancels these jobs when the ViewModel is cleared, and
        // CoroutineStart.DEFAULT schedules each one at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
