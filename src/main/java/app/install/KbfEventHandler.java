/*
 * Turns each reader event into updates of the reader session and the screen's Compose state. It
 * also launches background tasks for saving and other longer work. invoke casts its argument to
 * ReaderEvent and walks one instanceof chain, so each event runs exactly one branch, or none for
 * an unlisted type. Page, search and settings branches write the session's MutableStateFlow
 * through compare-and-set loops that rebuild the next ReaderState from the latest value. Other
 * branches set MutableState holders or the bridge's footnote flow, or launch tasks on the captured
 * scope or the view model's scope. Every collaborator is captured once at construction in a final
 * field, and the handler keeps no mutable state of its own between calls.
 */
package app.install;

import androidx.lifecycle.ViewModelKt;
import app.reader.BookParser;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.content.BookChapter;
import app.content.BookConfig;
import app.data.BookmarkDao;
import app.content.HeaderMode;
import app.content.FontFamily;
import app.content.LayoutMode;
import app.content.ReaderProgress;
import app.content.PageTurnDirection;
import app.content.AlignMode;
import app.content.PaginationVersion;
import app.data.PreferencesRepository;
import app.content.ReaderSettings;
import app.content.ReaderProgressRecord;
import app.data.SearchResult;
import app.content.ThemeName;
import app.reader.Footnote;
import app.reader.ReadiumNavigatorBridge;
import app.reader.AnnotationChanged;
import app.reader.BookOpened;
import app.reader.BookmarkChanged;
import app.reader.ChapterSelected;
import app.reader.ErrorEvent;
import app.reader.FootnoteClosedEvent;
import app.reader.FootnoteOpenedEvent;
import app.reader.kbf.FullAccessRequested;
import app.content.LicenseKeyStore;
import app.reader.ReaderEvent;
import app.reader.LockedPageReached;
import app.reader.NavigationSettled;
import app.reader.PageChanged;
import app.reader.kbf.ReaderEventTask;
import app.reader.kbf.SavedHighlightsKt;
import app.reader.ReaderReady;
import app.reader.SearchRequested;
import app.reader.SearchResultSelected;
import app.reader.SearchResultsReady;
import app.reader.SettingsChanged;
import app.reader.TextSelection;
import app.source.ContentSource;
import app.ui.notes.VoiceNoteRecorder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A one-argument function object built on FunctionReferenceImpl, so it can be passed wherever a
 * Function1 is expected. All behaviour sits in invoke, and the values given to the superclass only
 * describe the reference.
 */
public final class KbfEventHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Source of the MutableStateFlow that the page and search branches update atomically, and
     * target of the navigation, search and save calls.
     */
    public final ReaderSession viewModel;
    public final BookConfig bookConfig;
    public final ReadiumNavigatorBridge navigatorBridge;
    /**
     * Scope for the bookmark, annotation, locked-page and error tasks and for highlight sending;
     * progress and settings saves use the view model's scope instead.
     */
    public final CoroutineScope scope;
    /**
     * Called with no arguments when full access is requested and the unlocked state already holds
     * true.
     */
    public final Function0 onFullAccess;
    /**
     * Read for snapshot values such as visiblePage, progress, chapters and searchQuery; here it is
     * only read, besides being handed to ReaderEventTask.
     */
    public final MutableState readerState;
    public final MutableState searchPanelVisible;
    public final MutableState searchFieldFocused;
    /**
     * Passed unchanged to ReaderScreenHelpers.goToPage whenever a selection falls back to plain
     * page navigation.
     */
    public final int pageOffset;
    /**
     * Holds a Boolean that decides between showing the unlock dialog and calling onFullAccess; it
     * is also passed to goToPage.
     */
    public final MutableState unlocked;
    public final MutableState unlockDialogVisible;
    public final MutableState searchSheetVisible;
    public final MutableState bookmarksSheetVisible;
    public final MutableState contentSource;
    public final MutableState chapterListVisible;
    public final BookmarkDao bookmarkDao;
    public final ComponentActivity activity;
    public final VoiceNoteRecorder voiceNoteRecorder;
    /**
     * This and the four states below form the note draft, which is handed to clearNoteDraft before
     * a new text selection is stored.
     */
    public final MutableState noteText;
    public final MutableState noteRecording;
    public final MutableState noteAudioPath;
    public final MutableState noteDuration;
    public final MutableState noteError;
    public final MutableState textSelection;
    /**
     * Current ReaderSettings; every setting missing from a SettingsChanged payload is taken from
     * here, and the merged result is compared against it.
     */
    public final MutableState readerSettings;
    public final PreferencesRepository preferences;
    /**
     * This and the following locked-page states, together with preferences and packageStore, are
     * passed only to LockedPageTask.
     */
    public final MutableState lockedPageDialog;
    public final MutableState lockedPageNumber;
    public final MutableState lockedPageTitle;
    public final MutableState lockedPageMessage;
    public final MutableState lockedPageLoading;
    public final MutableState lockedPageError;
    public final MutableState lockedPagePrice;
    public final LicenseKeyStore packageStore;
    
    /**
     * Takes every collaborator up front; the ignoredState argument is not kept in a field.
     */
    public KbfEventHandler(final ReaderSession viewModel, final BookConfig bookConfig, final ReadiumNavigatorBridge navigatorBridge, final CoroutineScope scope, final Function0 onFullAccess, final MutableState readerState, final MutableState searchPanelVisible, final MutableState searchFieldFocused, final int pageOffset, final MutableState unlocked, final MutableState unlockDialogVisible, final MutableState ignoredState, final MutableState searchSheetVisible, final MutableState bookmarksSheetVisible, final MutableState contentSource, final MutableState chapterListVisible, final BookmarkDao bookmarkDao, final ComponentActivity activity, final VoiceNoteRecorder voiceNoteRecorder, final MutableState noteText, final MutableState noteRecording, final MutableState noteAudioPath, final MutableState noteDuration, final MutableState noteError, final MutableState textSelection, final MutableState readerSettings, final PreferencesRepository preferences, final MutableState lockedPageDialog, final MutableState lockedPageNumber, final MutableState lockedPageTitle, final MutableState lockedPageMessage, final MutableState lockedPageLoading, final MutableState lockedPageError, final MutableState lockedPagePrice, final LicenseKeyStore packageStore) {
        // Arity 1 matches invoke's single event argument; the owner, name and signature only
        // identify the reference and play no part in how invoke dispatches.
        super(1, Intrinsics.Kotlin.class, "handleKbfReaderEvent", 
                "BookApp$handleKbfReaderEvent(" +
                        "Lir/ketabnow/booktemplate/ui/ReaderViewModel;" +
                        "Lir/ketabnow/booktemplate/data/BookConfig;" +
                        "Lir/ketabnow/booktemplate/reader/ReadiumNavigatorBridge;" +
                        "Lkotlinx/coroutines/CoroutineScope;" +
                        "Lkotlin/jvm/functions/Function0;" +
                        "Landroidx/compose/runtime/State;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "I" +
                        "Landroidx/compose/runtime/State;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/State;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Lir/ketabnow/booktemplate/data/BookmarkDao;" +
                        "Landroidx/activity/ComponentActivity;" +
                        "Lir/ketabnow/booktemplate/ui/notes/VoiceNoteRecorder;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/State;" +
                        "Lir/ketabnow/booktemplate/data/PreferencesRepository;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Lir/ketabnow/booktemplate/reader/kbf/KbfPackageStore;" +
                        "Lir/ketabnow/booktemplate/reader/kbf/KbfReaderEvent;)V", 
                0);
        // Stores references as given, so invoke reads the current value of each state holder at
        // the moment an event arrives.
        this.viewModel = viewModel;
        this.bookConfig = bookConfig;
        this.navigatorBridge = navigatorBridge;
        this.scope = scope;
        this.onFullAccess = onFullAccess;
        this.readerState = readerState;
        this.searchPanelVisible = searchPanelVisible;
        this.searchFieldFocused = searchFieldFocused;
        this.pageOffset = pageOffset;
        this.unlocked = unlocked;
        this.unlockDialogVisible = unlockDialogVisible;
        this.searchSheetVisible = searchSheetVisible;
        this.bookmarksSheetVisible = bookmarksSheetVisible;
        this.contentSource = contentSource;
        this.chapterListVisible = chapterListVisible;
        this.bookmarkDao = bookmarkDao;
        this.activity = activity;
        this.voiceNoteRecorder = voiceNoteRecorder;
        this.noteText = noteText;
        this.noteRecording = noteRecording;
        this.noteAudioPath = noteAudioPath;
        this.noteDuration = noteDuration;
        this.noteError = noteError;
        this.textSelection = textSelection;
        this.readerSettings = readerSettings;
        this.preferences = preferences;
        this.lockedPageDialog = lockedPageDialog;
        this.lockedPageNumber = lockedPageNumber;
        this.lockedPageTitle = lockedPageTitle;
        this.lockedPageMessage = lockedPageMessage;
        this.lockedPageLoading = lockedPageLoading;
        this.lockedPageError = lockedPageError;
        this.lockedPagePrice = lockedPagePrice;
        this.packageStore = packageStore;
    }
    
    /**
     * Dispatches one event and returns Unit; branches that launch coroutines return before those
     * coroutines finish.
     */
    @Override
    public final Object invoke(final Object o) {
        // Any argument that is not a ReaderEvent makes this cast throw ClassCastException before
        // any state is touched.
        final ReaderEvent event = (ReaderEvent)o;
        ReaderSession viewModel = this.viewModel;
        // This flow is the one the compare-and-set loops write; readerState is a separate holder
        // read for snapshot values.
        MutableStateFlow uiState = viewModel.state;
        boolean isReaderReady = event instanceof ReaderReady;
        MutableState readerState = this.readerState;
        // A ReaderReady event only reads the debug flag and has no other effect.
        if (isReaderReady) {
            boolean debugEnabled = ((ReaderState) readerState.getValue()).debugEnabled;
        } else if (event instanceof BookOpened) {
            boolean debugEnabled = ((ReaderState) readerState.getValue()).debugEnabled;
            // Once a book opens, its saved highlights are sent to the session's web view, with
            // null where the annotation branch passes its save job.
            SavedHighlightsKt.sendSavedHighlights(scope, bookmarkDao, bookConfig.bookId, viewModel.webView, null);
        } else if (event instanceof NavigationSettled) {
            boolean debugEnabled = ((ReaderState) readerState.getValue()).debugEnabled;
            // Settled navigation is fully delegated to the session.
            viewModel.onNavigationSettled();
        } else {
            boolean isPageChanged = event instanceof PageChanged;
            BookConfig bookConfig = this.bookConfig;
            // Shared slot reused by the two search branches: it holds the accepted query in one
            // and the non-blank anchor in the other, and otherwise stays null.
            String accepted = null;
            if (isPageChanged) {
                PageChanged pageChanged = (PageChanged) event;
                String locationJson = pageChanged.locatorJson;
                // A null or blank locator drops the PageChanged event, so neither state nor saved
                // progress changes.
                if (locationJson != null && !StringsKt.isBlank(locationJson)) {
                    String bookId = bookConfig.bookId;
                    int page = pageChanged.page;
                    int pageCount = pageChanged.pageCount;
                    String source = pageChanged.source;
                    String json = StringsKt.trim(locationJson).toString();
                    if (json != null) {
                        if (StringsKt.isBlank(json)) {
                            json = null;
                        }
                        if (json != null) {
                            Object parsed;
                            // A malformed locator does not abort the update: the failure is caught
                            // and the page is still processed, with only the locator-based page
                            // count missing.
                            try {
                                parsed = new JSONObject(json);
                            } catch (Throwable e) {
                                parsed = ResultKt.createFailure(e);
                            }
                            JSONObject object = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
                            // Page numbers below 1 are raised to 1, so a reported page 0 is
                            // handled as page 1.
                            if (page < 1) {
                                page = 1;
                            }
                            Integer sourcePageCount;
                            // Looks for a positive page count under the camelCase key first and
                            // then the snake_case key; zero or negative values count as absent.
                            findSourcePageCount: {
                                if (object != null) {
                                    int optInt = object.optInt("sourcePageCount", 0);
                                    sourcePageCount = optInt;
                                    if (optInt <= 0) {
                                        sourcePageCount = null;
                                    }
                                    if (sourcePageCount != null) {
                                        break findSourcePageCount;
                                    }
                                }
                                if (object != null) {
                                    int optInt = object.optInt("source_page_count", 0);
                                    sourcePageCount = optInt;
                                    if (optInt <= 0) {
                                        sourcePageCount = null;
                                    }
                                } else {
                                    sourcePageCount = null;
                                }
                            }
                            // Total pages come first from the locator count, then from a positive
                            // pageCount on the event, and finally from the page itself. For
                            // example, with no locator count, pageCount 0 and page 7, totalPages
                            // becomes 7.
                            int totalPages;
                            if (sourcePageCount != null) {
                                totalPages = sourcePageCount;
                            } else {
                                Integer reportedCount = pageCount;
                                if (pageCount <= 0) {
                                    reportedCount = null;
                                }
                                if (reportedCount != null) {
                                    totalPages = reportedCount;
                                } else {
                                    totalPages = page;
                                }
                            }
                            // Keeps totalPages at least equal to the page and at least 1, so a
                            // report of page 9 of 5 is stored as 9 of 9.
                            if (totalPages < page) {
                                totalPages = page;
                            }
                            if (totalPages < 1) {
                                totalPages = 1;
                            }
                            // Progress stays 1.0 for a one-page total, which skips the 0/0
                            // division. Otherwise (page-1)/(totalPages-1) is passed to m6.e_2.A
                            // with bounds 0 and 1; for page 5 of 9 that ratio is 4/8 = 0.5.
                            float progress = 1.0F;
                            if (totalPages > 1) {
                                progress = m6.e_2.A((float) (page - 1) / (totalPages - 1), 0.0F, 1.0F);
                            }
                            // This snapshot only decides whether the event is held back; the
                            // update loop below rereads the flow each time it tries.
                            ReaderState state = (ReaderState) uiState.getValue();
                            Integer pendingPage = state.pendingPage;
                            long pendingDeadline = state.pendingDeadline;
                            long currentTimeMillis = System.currentTimeMillis();
                            // Events from the three scroll sources skip the pending-target guard,
                            // and the update below clears any pending target for them.
                            int scrolling;
                            if (!Intrinsics.areEqual(source, "scroll") && !Intrinsics.areEqual(source, "vertical-scroll-tail")
                                    && !Intrinsics.areEqual(source, "vertical-tail-pump")) {
                                scrolling = 0;
                            } else {
                                scrolling = 1;
                            }
                            // A pending jump target is still held: ignore this page and retry the jump once its deadline passed.
                            if (pendingPage != null && page != pendingPage.intValue() && scrolling == 0
                                    && (state.awaitingRestore || currentTimeMillis <= pendingDeadline)) {
                                // The event is always dropped here, and the jump is retried only
                                // after the deadline. Example: pending page 12 and event page 3
                                // with awaitingRestore false are ignored until the deadline; after
                                // it the guard no longer applies and page 3 is accepted.
                                if (currentTimeMillis > pendingDeadline) {
                                    viewModel.goToPage(pendingPage);
                                }
                            } else {
                                // When the page maps to no chapter, the chapter already in state
                                // is kept.
                                BookChapter chapter = viewModel.chapterForPage(page);
                                BookChapter currentChapter = chapter == null ? state.currentChapter : chapter;
                                Object expected;
                                int pageIndex;
                                ReaderState updated;
                                // Each attempt rebuilds the copy from the value just read, and
                                // compareAndSet retries if another writer changed the flow in
                                // between, so no concurrent update is lost.
                                do {
                                    Object current;
                                    expected = current = uiState.getValue();
                                    ReaderState currentState = (ReaderState) current;
                                    Integer statePendingPage = currentState.pendingPage;
                                    int reachedPending;
                                    // reachedPending is 1 when there is no pending target or this
                                    // page is that target, which ends the pending jump.
                                    if (statePendingPage != null && statePendingPage.intValue() != page) {
                                        reachedPending = 0;
                                    } else {
                                        reachedPending = 1;
                                    }
                                    ReaderProgress position = new ReaderProgress(page, totalPages);
                                    pageIndex = page - 1;
                                    // The restore flag, pending page, anchor and deadline carry
                                    // over only while a non-scroll event has not reached the
                                    // pending page; otherwise they reset to false, null and 0.
                                    boolean keepLocked = reachedPending == 0 && scrolling == 0 ? currentState.awaitingRestore : false;
                                    Integer keepPendingPage = reachedPending == 0 && scrolling == 0 ? currentState.pendingPage : null;
                                    long keepDeadline;
                                    if (reachedPending == 0 && scrolling == 0) {
                                        keepDeadline = currentState.pendingDeadline;
                                    } else {
                                        keepDeadline = 0L;
                                    }
                                    // The two trailing masks mark the fields copied unchanged from the current state.
                                    updated = ReaderState.copy(currentState, position, null, null, null, null, null, false, null, null, 0L, null,
                                            0L, false, pageIndex, totalPages, 1, true, true, null, null, null, null, currentChapter,
                                            reachedPending == 0 && scrolling == 0 ? currentState.pendingAnchor : null, null, keepLocked, keepPendingPage, keepDeadline, false, null,
                                            null, null, null, page, 0, 0, false, 0L, json, null, false, null, null, null,
                                            -247717890, 4029);
                                } while (!uiState.compareAndSet(expected, updated));
                                // Read again after the write so the saved record takes the chapter
                                // href and title from the state that now holds this page.
                                ReaderState latest = (ReaderState) uiState.getValue();
                                // The record stores progress as the ratio computed above, together
                                // with the trimmed locator JSON, the zero-based page index, the
                                // one-based page and the total.
                                ReaderProgressRecord readingProgress = new ReaderProgressRecord(bookId, progress, latest.chapterHref, json, latest.chapterTitle, pageIndex, totalPages, 1, page, totalPages,
                                        1024);
                                // Saving runs on the view model's scope, and this call returns
                                // before the save completes.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressSaveTask(viewModel, readingProgress, null, 3));
                            }
                        }
                    }
                }
            } else if (event instanceof SearchRequested) {
                // Queries shorter than two characters, or null, start no search, but the search
                // panel is opened in every case.
                String query = ((SearchRequested) event).query;
                if (query != null) {
                    if (query.length() >= 2) {
                        accepted = query;
                    }
                    if (accepted != null) {
                        viewModel.search(accepted);
                    }
                }
                // Runs for each SearchRequested so the panel appears and the field is focused even
                // when no search was started.
                ReaderScreenHelpers.openSearch(searchPanelVisible, this.searchFieldFocused);
            } else {
                boolean isResultSelected = event instanceof SearchResultSelected;
                // The reader content source is the value passed to showContent by both the
                // result-selection and chapter branches.
                ContentSource readerSource = ContentSource.Reader;
                int pageOffset = this.pageOffset;
                State unlocked = this.unlocked;
                MutableState unlockDialogVisible = this.unlockDialogVisible;
                MutableState searchSheetVisible = this.searchSheetVisible;
                MutableState bookmarksSheetVisible = this.bookmarksSheetVisible;
                MutableState contentSource = this.contentSource;
                if (isResultSelected) {
                    SearchResultSelected selected = (SearchResultSelected) event;
                    String query = selected.query;
                    if (query != null) {
                        String validQuery;
                        // Same two-character minimum as a search request: a shorter query neither
                        // replaces the stored query nor enters recent searches.
                        if (query.length() >= 2) {
                            validQuery = query;
                        } else {
                            validQuery = null;
                        }
                        if (validQuery != null) {
                            viewModel.updateSearchQuery(validQuery);
                            viewModel.saveRecentSearch(validQuery);
                        }
                    }
                    // A blank anchor leaves accepted null, so the target is looked up without an
                    // anchor.
                    String targetId = selected.anchor;
                    if (targetId != null && !StringsKt.isBlank(targetId)) {
                        accepted = targetId;
                    }
                    // The session is tried first, with the anchor as both target arguments and the
                    // stored query when the event has none. Only if it returns false does a
                    // non-null page go through the page helper; when both fail, nothing navigates.
                    if (!viewModel.navigateToTarget(selected.page, accepted, accepted, query == null ? ((ReaderState) readerState.getValue()).searchQuery : query, selected.locatorJson)) {
                        Number page = selected.page;
                        if (page != null) {
                            ReaderScreenHelpers.goToPage(pageOffset, viewModel, bookConfig, unlocked, unlockDialogVisible, page.intValue());
                        }
                    }
                    // The search and bookmark sheets are handled by showContent even when
                    // navigation did nothing.
                    ReaderScreenHelpers.showContent(viewModel, searchSheetVisible, bookmarksSheetVisible, contentSource, readerSource);
                } else if (event instanceof SearchResultsReady) {
                    SearchResultsReady resultsReady = (SearchResultsReady) event;
                    String query = resultsReady.query;
                    String resultsJson = resultsReady.resultsJson;
                    Object parsed;
                    try {
                        // Any exception while parsing or reading entries is caught below and turns
                        // the whole result set into an empty list.
                        JSONArray array = new JSONArray(resultsJson);
                        ListBuilder results = (ListBuilder) CollectionsKt.createListBuilder();
                        int length = array.length();
                        for (int index = 0; index < length; index++) {
                            // Array elements that are not JSON objects are skipped without a
                            // result.
                            JSONObject object = array.optJSONObject(index);
                            if (object != null) {
                                // Each field comes from the first usable key in the order listed,
                                // so "page" wins over "realPage" when both are positive.
                                Integer page = BookParser.firstPositiveInt(object, "page", "realPage", "pageNumber", "page_number");
                                String blockId = BookParser.firstNonBlankString(object, "pageBlockId", "blockId", "block_id");
                                String anchor = BookParser.firstNonBlankString(object, "anchor", "fragment", "id");
                                // Anchor falls back to the block id, then to a synthetic id from
                                // the array index; an entry at index 4 with neither becomes
                                // "kbf-search-4".
                                if (anchor == null) {
                                    if (blockId == null) {
                                        anchor = "kbf-search-" + index;
                                    } else {
                                        anchor = blockId;
                                    }
                                }
                                String snippet = BookParser.firstNonBlankString(object, "snippet", "text", "raw_text");
                                if (snippet == null) {
                                    snippet = "";
                                }
                                // Skip entries that have neither text nor an anchor of their own.
                                if (!StringsKt.isBlank(snippet) || !StringsKt.startsWith(anchor, "kbf-search-", false)) {
                                    // The result id falls back to the anchor, which may be the
                                    // synthetic one.
                                    String id = BookParser.firstNonBlankString(object, "id");
                                    String resultId = id == null ? anchor : id;
                                    String title = BookParser.firstNonBlankString(object, "title");
                                    // Fixed fallback text, used as display text when neither
                                    // snippet nor title exists and as the title when there is also
                                    // no page.
                                    String text = "\u0646\u062a\u06cc\u062c\u0647 \u062c\u0633\u062a\u062c\u0648";
                                    // Without a title, the title is the fixed page prefix followed
                                    // by the page number, or the fixed fallback when no page is
                                    // known.
                                    if (title == null) {
                                        String pageLabel;
                                        if (page != null) {
                                            pageLabel = "\u0635\u0641\u062d\u0647 " + page.intValue();
                                        } else {
                                            pageLabel = null;
                                        }
                                        title = pageLabel == null
                                                ? "\u0646\u062a\u06cc\u062c\u0647 \u062c\u0633\u062a\u062c\u0648" : pageLabel;
                                    }
                                    // Display text prefers the snippet, then the raw title key; a
                                    // generated page title is not used as text.
                                    if (StringsKt.isBlank(snippet)) {
                                        String titleText = BookParser.firstNonBlankString(object, "title");
                                        if (titleText != null) {
                                            text = titleText;
                                        }
                                    } else {
                                        text = snippet;
                                    }
                                    // realPage takes its own keys first and otherwise repeats the
                                    // resolved page.
                                    Integer realPageValue = BookParser.firstPositiveInt(object, "realPage", "real_page");
                                    Integer realPage = realPageValue == null ? page : realPageValue;
                                    String sourceBlockId = BookParser.firstNonBlankString(object, "sourceBlockId", "source_block_id");
                                    String chapterId = BookParser.firstNonBlankString(object, "chapterId", "chapter_id");
                                    String chapterTitle = BookParser.firstNonBlankString(object, "chapterTitle", "chapter_title");
                                    String href = BookParser.firstNonBlankString(object, "href");
                                    String fragmentValue = BookParser.firstNonBlankString(object, "fragment");
                                    // fragment falls back to the resolved anchor, so it is never
                                    // null.
                                    String fragment = fragmentValue == null ? anchor : fragmentValue;
                                    JSONObject locatorObject = object.optJSONObject("locator");
                                    String locatorJson;
                                    // An embedded locator object is serialized back to a string;
                                    // otherwise a locator given as a string is used, which may be
                                    // null.
                                    if (locatorObject == null || (locatorJson = locatorObject.toString()) == null) {
                                        locatorJson = BookParser.firstNonBlankString(object, "locatorJson", "locator_json");
                                    }
                                    String highlightValue = BookParser.firstNonBlankString(object, "highlightText", "highlight");
                                    // Highlight falls back to the snippet, which may be the empty
                                    // string.
                                    String highlight = highlightValue == null ? snippet : highlightValue;
                                    results.add(new SearchResult(resultId, title, text, anchor, page, realPage, blockId, sourceBlockId, chapterId, chapterTitle, href, fragment,
                                            locatorJson, highlight));
                                }
                            }
                        }
                        // The built list keeps the array order of the accepted entries.
                        parsed = CollectionsKt.build(results);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    List list = (List) (parsed instanceof Result.Failure ? EmptyList.INSTANCE : parsed);
                    Object expected;
                    ReaderState updated;
                    do {
                        Object current;
                        expected = current = uiState.getValue();
                        // When the query differs or the list would shrink, updated stays the value
                        // just read, and compareAndSet writes it back unchanged.
                        updated = (ReaderState) current;
                        // Only accept results for the current query that do not shrink the shown list.
                        if (Intrinsics.areEqual(StringsKt.trim(query).toString(), StringsKt.trim(updated.searchQuery).toString())
                                && updated.searchResults.size() <= list.size()) {
                            updated = ReaderState.copy(updated, null, null, null, null, null, null, false, null, list, 0L, null, 0L,
                                    false, 0, 0, 0, false, false, null, null, null, null, null, null, null, false, null,
                                    0L, false, null, null, null, null, null, 0, 0, false, 0L, null, null, false, null,
                                    null, null, -257, 4095);
                        }
                    } while (!uiState.compareAndSet(expected, updated));
                } else if (event instanceof ChapterSelected) {
                    ChapterSelected chapterSelected = (ChapterSelected) event;
                    String title = chapterSelected.title;
                    String anchor = chapterSelected.anchor;
                    String chapterId = chapterSelected.chapterId;
                    // The chapter id is resolved from the explicit id, then from the anchor, and
                    // only when both are null from a chapter whose title exactly equals a
                    // non-blank event title.
                    if (chapterId == null) {
                        if (anchor == null) {
                            Iterator iterator = ((ReaderState) readerState.getValue()).chapters.iterator();
                            Object found;
                            BookChapter chapter;
                            // A null or blank title matches nothing, so the loop runs to the end
                            // and leaves found null.
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                                chapter = (BookChapter) found;
                            } while (title == null || StringsKt.isBlank(title) || !Intrinsics.areEqual(chapter.title, title));
                            BookChapter match = (BookChapter) found;
                            if (match != null) {
                                chapterId = match.id;
                            } else {
                                chapterId = null;
                            }
                        } else {
                            chapterId = anchor;
                        }
                    }
                    boolean handled;
                    // Opens by id when the resolved id is non-blank. The anchor route is reached
                    // only when the event gave a blank chapterId with a non-blank anchor, because
                    // a null chapterId has already been replaced by the anchor.
                    if (chapterId != null && !StringsKt.isBlank(chapterId)) {
                        viewModel.openChapter(chapterId);
                        handled = true;
                    } else if (anchor != null && !StringsKt.isBlank(anchor)) {
                        String target = chapterSelected.anchor;
                        handled = viewModel.navigateToTarget(chapterSelected.page, target, target, null, chapterSelected.locatorJson);
                    } else {
                        handled = false;
                    }
                    // The page helper runs only when neither the chapter nor the anchor was
                    // handled and the event has a page.
                    if (!handled) {
                        Number page = chapterSelected.page;
                        if (page != null) {
                            ReaderScreenHelpers.goToPage(pageOffset, viewModel, bookConfig, unlocked, unlockDialogVisible, page.intValue());
                        }
                    }
                    // The chapter list closes and the content is shown whether or not any
                    // navigation happened.
                    ReaderScreenHelpers.setVisible(this.chapterListVisible, false);
                    ReaderScreenHelpers.showContent(viewModel, searchSheetVisible, bookmarksSheetVisible, contentSource, readerSource);
                } else {
                    boolean isBookmarkChanged = event instanceof BookmarkChanged;
                    CoroutineScope scope = this.scope;
                    BookmarkDao bookmarkDao = this.bookmarkDao;
                    ComponentActivity activity = this.activity;
                    if (isBookmarkChanged) {
                        BookmarkChanged bookmarkChanged = (BookmarkChanged) event;
                        Integer eventPage = bookmarkChanged.page;
                        int page;
                        // Page falls back from the event's page to the visible page and then to
                        // the stored progress page.
                        if (eventPage == null && (eventPage = ((ReaderState) readerState.getValue()).visiblePage) == null) {
                            page = ((ReaderState) readerState.getValue()).progress.page;
                        } else {
                            page = eventPage;
                        }
                        // Lowercased with the root locale so later action matching is independent
                        // of the device language.
                        String action = bookmarkChanged.action.toLowerCase(Locale.ROOT);
                        // The bookmark work runs on the handler's scope with the resolved page and
                        // lowercased action, and this branch does not wait for it.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReaderEventTask(event, action, bookmarkDao, page, activity, readerState, null));
                    } else if (event instanceof AnnotationChanged) {
                        AnnotationChanged annotationChanged = (AnnotationChanged) event;
                        String action = annotationChanged.action.toLowerCase(Locale.ROOT);
                        // Any action containing remove, delete or clear (for example
                        // "REMOVE_NOTE", lowercased) is ignored here: nothing is saved and no
                        // highlights are resent.
                        if (!StringsKt.contains(action, "remove", false) && !StringsKt.contains(action, "delete", false)
                                && !StringsKt.contains(action, "clear", false)) {
                            Integer eventPage = annotationChanged.page;
                            int page;
                            if (eventPage == null && (eventPage = ((ReaderState) readerState.getValue()).visiblePage) == null) {
                                page = ((ReaderState) readerState.getValue()).progress.page;
                            } else {
                                page = eventPage;
                            }
                            // The save job is kept and passed to sendSavedHighlights so that call
                            // gets the task it belongs to.
                            Job saving = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReaderEventTask(bookmarkDao, page, event, bookConfig, activity, readerState, null));
                            SavedHighlightsKt.sendSavedHighlights(scope, bookmarkDao, bookConfig.bookId, viewModel.webView, saving);
                        }
                    } else if (event instanceof TextSelection) {
                        TextSelection selection = (TextSelection) event;
                        // Length is checked after trimming, so " a " becomes "a", fails the
                        // two-character rule and is ignored.
                        String text = StringsKt.trim(selection.quote).toString();
                        // Selections shorter than two characters leave the current selection and
                        // the note states untouched. Accepted selections first pass the recorder
                        // and all note states to ReaderScreenHelpers.clearNoteDraft, then store a copy that carries the
                        // processed text and every other field unchanged.
                        if (text.length() >= 2) {
                            ReaderScreenHelpers.clearNoteDraft(voiceNoteRecorder, noteText, noteRecording, noteAudioPath, noteDuration, noteError);
                            String blockId = selection.blockId;
                            Integer startOffset = selection.startOffset;
                            Integer endOffset = selection.endOffset;
                            String normalizedQuote = selection.normalizedQuote;
                            String anchor = selection.anchor;
                            String locatorJson = selection.locatorJson;
                            String contextBefore = selection.contextBefore;
                            Integer page = selection.page;
                            Integer sourcePageNumber = selection.sourcePageNumber;
                            Float x = selection.rectX;
                            Float y = selection.rectY;
                            String contextAfter = selection.contextAfter;
                            String rawPayload = selection.rawPayload;
                            TextSelection trimmed = new TextSelection(text, normalizedQuote, page, sourcePageNumber, blockId, anchor, contextBefore, contextAfter, startOffset, endOffset, x, y, locatorJson, rawPayload);
                            // Publishes the new selection; the raw quote is replaced by the
                            // trimmed text.
                            textSelection.setValue(trimmed);
                        }
                    } else if (event instanceof SettingsChanged) {
                        // Each setting takes the first key present in the payload and otherwise
                        // keeps the current value. A payload holding only "font_scale" changes the
                        // font scale and nothing else.
                        JSONObject settings = ((SettingsChanged) event).settings;
                        State settingsState = readerSettings;
                        Float fontScale = ReaderScreenHelpers.firstFloat(settings, "fontScale", "font_scale", "fontSizeScale", "font_size_scale");
                        float fontScaleValue = fontScale != null ? fontScale.floatValue() : ((ReaderSettings) settingsState.getValue()).fontScale;
                        Float lineHeight = ReaderScreenHelpers.firstFloat(settings, "lineHeight", "line_height");
                        float lineHeightValue = lineHeight != null ? lineHeight.floatValue() : ((ReaderSettings) settingsState.getValue()).lineHeight;
                        String fontFamilyName = BookParser.firstNonBlankString(settings, "fontFamily", "font_family");
                        FontFamily fontFamily;
                        if (fontFamilyName != null) {
                            // Only an exact "BNazanin" selects that family; any other non-blank
                            // name, matched case-sensitively, gives Vazirmatn.
                            fontFamily = Intrinsics.areEqual(fontFamilyName, "BNazanin") ? FontFamily.BNazanin
                                    : Intrinsics.areEqual(fontFamilyName, "Vazirmatn") ? FontFamily.Vazirmatn : FontFamily.Vazirmatn;
                        } else {
                            fontFamily = ((ReaderSettings) settingsState.getValue()).fontFamily;
                        }
                        String themeName = BookParser.firstNonBlankString(settings, "themeMode", "theme_mode", "theme");
                        ThemeName themeMode;
                        if (themeName != null) {
                            // A theme name from the payload is handed to i0.q; when absent the
                            // current theme stays.
                            themeMode = androidx.lifecycle.i0.q(themeName);
                        } else {
                            themeMode = ((ReaderSettings) settingsState.getValue()).themeMode;
                        }
                        Boolean showPageNumbersValue = ReaderScreenHelpers.firstBoolean(settings, "showPageNumbers", "show_page_numbers");
                        boolean showPageNumbers = showPageNumbersValue != null ? showPageNumbersValue.booleanValue() : ((ReaderSettings) settingsState.getValue()).showPageNumbers;
                        Boolean showProgressValue = ReaderScreenHelpers.firstBoolean(settings, "showProgress", "show_progress");
                        boolean showProgress = showProgressValue != null ? showProgressValue.booleanValue() : ((ReaderSettings) settingsState.getValue()).showProgress;
                        Boolean fullScreenValue = ReaderScreenHelpers.firstBoolean(settings, "fullScreen", "full_screen");
                        boolean fullScreen = fullScreenValue != null ? fullScreenValue.booleanValue() : ((ReaderSettings) settingsState.getValue()).fullScreen;
                        String turnModeName = BookParser.firstNonBlankString(settings, "pageTurnMode", "page_turn_mode", "turnMode", "readingDirection");
                        AlignMode pageTurnMode;
                        if (turnModeName != null) {
                            // Same pattern for page turn mode: a given name goes to i0.o,
                            // otherwise the current mode stays.
                            pageTurnMode = androidx.lifecycle.i0.o(turnModeName);
                        } else {
                            pageTurnMode = ((ReaderSettings) settingsState.getValue()).pageTurnMode;
                        }
                        String directionName = BookParser.firstNonBlankString(settings, "pageTurnDirection", "page_turn_direction", "turnDirection", "pageDirection");
                        PageTurnDirection pageTurnDirection;
                        // A direction name is trimmed and lowercased, then matched against a fixed
                        // set. When no name is given, the current direction is kept.
                        parseDirection: {
                            if (directionName != null) {
                                String trimmedName = StringsKt.trim(directionName).toString();
                                String normalized;
                                if (trimmedName != null) {
                                    normalized = trimmedName.toLowerCase(Locale.ROOT);
                                } else {
                                    normalized = null;
                                }
                                if (normalized == null) {
                                    normalized = "";
                                }
                                // Cases switch on the hash and then recheck with equals, since
                                // different strings can share a hash. A failed check leaves the
                                // switch and falls to the enum-name search with NextFromLeft
                                // preset.
                                int hashCode = normalized.hashCode();
                                pageTurnDirection = PageTurnDirection.NextFromLeft;
                                switch (hashCode) {
                                    case -1243950415:
                                        if (!normalized.equals("fromleft")) {
                                            break;
                                        }
                                        break parseDirection;
                                    case 107498:
                                        if (!normalized.equals("ltr")) {
                                            break;
                                        }
                                        break parseDirection;
                                    // Inputs "rtl", "fromright", "right", "nextfromright" and
                                    // "next-from-right" select NextFromRight; the left-side
                                    // spellings end the block with NextFromLeft. "RTL " ends as
                                    // NextFromRight.
                                    case 113258:
                                        if (!normalized.equals("rtl")) {
                                            break;
                                        }
                                        pageTurnDirection = PageTurnDirection.NextFromRight;
                                        break parseDirection;
                                    case 3317767:
                                        if (!normalized.equals("left")) {
                                            break;
                                        }
                                        break parseDirection;
                                    case 97903794:
                                        if (!normalized.equals("fromright")) {
                                            break;
                                        }
                                        pageTurnDirection = PageTurnDirection.NextFromRight;
                                        break parseDirection;
                                    case 108511772:
                                        if (!normalized.equals("right")) {
                                            break;
                                        }
                                        pageTurnDirection = PageTurnDirection.NextFromRight;
                                        break parseDirection;
                                    case 129235743:
                                        if (!normalized.equals("nextfromright")) {
                                            break;
                                        }
                                        pageTurnDirection = PageTurnDirection.NextFromRight;
                                        break parseDirection;
                                    case 752385520:
                                        if (!normalized.equals("next-from-left")) {
                                            break;
                                        }
                                        break parseDirection;
                                    case 1854775635:
                                        if (!normalized.equals("next-from-right")) {
                                            break;
                                        }
                                        pageTurnDirection = PageTurnDirection.NextFromRight;
                                        break parseDirection;
                                    case 1943648932:
                                        if (!normalized.equals("nextfromleft")) {
                                            break;
                                        }
                                        break parseDirection;
                                    default:
                                        break;
                                }
                                // Fall back to matching the enum constant names.
                                Iterator iterator = PageTurnDirection.entries.iterator();
                                Object found;
                                do {
                                    Iterator entriesIterator = iterator;
                                    if (!entriesIterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = entriesIterator.next();
                                } while (!StringsKt.equals(((PageTurnDirection) found).name(), directionName, true));
                                PageTurnDirection match = (PageTurnDirection) found;
                                // With no alias and no enum-name match, for example "up", the
                                // direction is NextFromLeft rather than the current setting.
                                if (match != null) {
                                    pageTurnDirection = match;
                                }
                            } else {
                                pageTurnDirection = ((ReaderSettings) settingsState.getValue()).pageTurnDirection;
                            }
                        }
                        String layoutModeName = BookParser.firstNonBlankString(settings, "pageLayoutMode", "page_layout_mode", "layoutMode", "pageMode");
                        LayoutMode pageLayoutMode;
                        if (layoutModeName != null) {
                            // Layout mode, flow page-number mode and pagination engine are each
                            // parsed by an i0 helper when named, and otherwise keep their current
                            // value.
                            pageLayoutMode = androidx.lifecycle.i0.n(layoutModeName);
                        } else {
                            pageLayoutMode = ((ReaderSettings) settingsState.getValue()).pageLayoutMode;
                        }
                        String flowModeName = BookParser.firstNonBlankString(settings, "flowPageNumberMode", "flow_page_number_mode", "pageNumberMode", "joinedPageNumberMode");
                        HeaderMode flowPageNumberMode;
                        if (flowModeName != null) {
                            flowPageNumberMode = androidx.lifecycle.i0.l(flowModeName);
                        } else {
                            flowPageNumberMode = ((ReaderSettings) settingsState.getValue()).flowPageNumberMode;
                        }
                        String engineName = BookParser.firstNonBlankString(settings, "paginationEngine", "pagination_engine", "kbfPaginationEngine", "readerPaginationEngine");
                        PaginationVersion paginationEngine;
                        if (engineName != null) {
                            paginationEngine = androidx.lifecycle.i0.p(engineName);
                        } else {
                            paginationEngine = ((ReaderSettings) settingsState.getValue()).paginationEngine;
                        }
                        // All twelve resolved values are combined into one settings object.
                        ReaderSettings updatedSettings = ReaderSettings.create(fontScaleValue, lineHeightValue, fontFamily, themeMode, showPageNumbers, showProgress, fullScreen, pageTurnMode, pageTurnDirection, pageLayoutMode, flowPageNumberMode, paginationEngine);
                        // Saving is launched only when the merged settings differ from the current
                        // ones, so a payload repeating the current values causes no write.
                        if (!updatedSettings.equals((ReaderSettings) settingsState.getValue())) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsSaveTask(viewModel, updatedSettings, null, 19));
                        }
                    } else if (event instanceof LockedPageReached) {
                        // All locked-page handling, including dialog state, price and errors, is
                        // left to LockedPageTask on the handler's scope.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LockedPageTask(event, preferences, lockedPageDialog, lockedPageNumber, lockedPageTitle, lockedPageMessage, lockedPageLoading, lockedPageError, lockedPagePrice, packageStore, bookConfig, activity, null));
                    } else if (event instanceof FullAccessRequested) {
                        // Without full access the unlock dialog is shown and the callback is not
                        // called; with it, only the callback runs.
                        if (!(Boolean) unlocked.getValue()) {
                            ReaderScreenHelpers.setVisible(unlockDialogVisible, true);
                        } else {
                            onFullAccess.invoke();
                        }
                    } else {
                        boolean isFootnoteOpened = event instanceof FootnoteOpenedEvent;
                        ReadiumNavigatorBridge navigatorBridge = this.navigatorBridge;
                        if (isFootnoteOpened) {
                            FootnoteOpenedEvent footnoteEvent = (FootnoteOpenedEvent) event;
                            String footnoteId = footnoteEvent.footnoteId;
                            Integer eventPage = footnoteEvent.page;
                            int page;
                            // Page uses the same fallback chain as bookmarks: event page, then
                            // visible page, then progress page.
                            if (eventPage == null && (eventPage = ((ReaderState) readerState.getValue()).visiblePage) == null) {
                                page = ((ReaderState) readerState.getValue()).progress.page;
                            } else {
                                page = eventPage;
                            }
                            String title = footnoteEvent.label;
                            // The title is the label when non-blank, otherwise the footnote id,
                            // otherwise the empty string.
                            resolveTitle: {
                                if (title != null) {
                                    if (StringsKt.isBlank(title)) {
                                        title = null;
                                    }
                                    if (title != null) {
                                        break resolveTitle;
                                    }
                                }
                                if (footnoteId == null) {
                                    title = "";
                                } else {
                                    title = footnoteId;
                                }
                            }
                            // Null or blank text is replaced by one fixed message string, so the
                            // footnote always has text to show.
                            String text = footnoteEvent.text;
                            if (text != null) {
                                if (StringsKt.isBlank(text)) {
                                    text = null;
                                }
                                if (text == null) {
                                    text = "\u0645\u062a\u0646 \u067e\u0627\u0648\u0631\u0642\u06cc \u062f\u0631 \u0628\u0633\u062a\u0647 KBF \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
                                }
                            } else {
                                text = "\u0645\u062a\u0646 \u067e\u0627\u0648\u0631\u0642\u06cc \u062f\u0631 \u0628\u0633\u062a\u0647 KBF \u0627\u0631\u0633\u0627\u0644 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
                            }
                            // A missing id is made from the page, so page 14 gives
                            // "kbf-footnote-14".
                            Footnote footnote = new Footnote(footnoteId == null
                                    ? "kbf-footnote-" + page : footnoteId, title, text);
                            MutableStateFlow footnoteState = navigatorBridge.footnoteState;
                            // Setting the bridge's flow publishes the footnote to whatever
                            // collects it.
                            footnoteState.setValue(footnote);
                        } else if (event instanceof FootnoteClosedEvent) {
                            MutableStateFlow footnoteState = navigatorBridge.footnoteState;
                            // Closing clears the bridge's footnote state.
                            footnoteState.setValue(null);
                        } else if (event instanceof ErrorEvent) {
                            // Errors are passed with the activity to a task on the handler's
                            // scope; event types not listed in this chain do nothing.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.reader.task.ReaderTask(event, activity, null, 7));
                        }
                    }
                }
            }
        }
        // The result is always Unit, also for events that no branch handles.
        return Unit.INSTANCE;
    }
}
