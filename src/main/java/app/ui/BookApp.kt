/*
 * Builds the book's services once per root, reads the free package's index synchronously during
 * construction, and opens a ReaderSession over its chapters. Every screen flag and draft value is
 * a Compose mutable state created here, and the same state objects go to KbfEventHandler,
 * ReaderOverlay and the helper calls, so page events and taps both change what the next
 * composition shows. The init block copies the session, footnote, player and settings flows into
 * those states on the main scope. invoke composes the whole screen from the states, and unlock
 * swaps in the full package once a purchase and a root key are confirmed.
 */
package app.ui

import android.provider.Settings
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextFieldKt
import androidx.compose.runtime.State
import app.audio.AudioPlayer
import app.audio.PlaybackAction
import app.audio.PlayerState
import app.content.Annotation
import app.content.BookChapter
import app.content.BookConfig
import app.content.Bookmark
import app.content.ContentCache
import app.content.IssueReporter
import app.content.LicenseClient
import app.content.LicenseKeyStore
import app.content.NoteAttachmentEntity
import app.content.PageBlockMapper
import app.content.PurchaseInfo
import app.content.ReaderSettings
import app.data.BookmarkDatabase_Impl
import app.data.PreferencesRepository
import app.data.SearchResult
import app.host.HostActivity
import app.install.CachedFile
import app.install.DecodedKeyLoader
import app.install.DeferredAction
import app.install.FullAccessTask
import app.install.KbfEventHandler
import app.install.ReaderOverlay
import app.install.ReaderScreenHelpers
import app.install.ReaderState
import app.reader.ActionLambda
import app.reader.AnnotationChanged
import app.reader.BookDownloadScreenKt
import app.reader.BookParser
import app.reader.BookStore
import app.reader.ChapterSelected
import app.reader.ContentComposable
import app.reader.Footnote
import app.reader.FootnoteClosedEvent
import app.reader.HubClient
import app.reader.ReaderFunction
import app.reader.ReaderIndexSnapshot
import app.reader.ReaderScreenFunction
import app.reader.ReaderStateAction
import app.reader.ReadiumNavigatorBridge
import app.reader.SearchRequested
import app.reader.SearchResultSelected
import app.reader.StateUpdateLambda
import app.reader.TextComposable
import app.reader.TextSelection
import app.reader.downloadFullPackage
import app.reader.kbf.sendSavedHighlights
import app.reader.saveAnnotation
import app.reader.task.ReaderTask
import app.settings.ui.AnnotationItem
import app.settings.ui.BookmarkItem
import app.settings.ui.IndexedEntry
import app.settings.ui.ReaderSettingsSheet
import app.theme.ReaderPalette
import app.ui.notes.VoiceNoteRecorder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import n0.States

/**
 * The app root (BookApp): the bundled book's config, its package read through DecodedKeyLoader,
 * the reader session and the screen's remembered states, the page's event router
 * (KbfEventHandler, the local handleKbfReaderEvent), and the reader screen with its controls,
 * lists, editor and dialogs.
 */
class BookApp(private val activity: HostActivity) : (Any?, Any?) -> Any? {
    /** The bundled book: the free package in assets/book/book_free.kbf holds its 3 pages, all free. */
    val config = BookConfig("sample-book", activity.applicationInfo.loadLabel(activity.packageManager).toString(), "Sample Book", "", 1, 1, 3, 3,
        "sample_book_full", "sample_book_full", null, "kbf", 0, PurchaseInfo())
    /**
     * Shared by the parser and by the HubClient that downloads the full package in unlock.
     */
    val store = BookStore(activity)
    val parser = BookParser(activity, store)
    val preferences = PreferencesRepository(activity)
    val keyStore = LicenseKeyStore(activity)
    val cache = ContentCache(activity)
    /**
     * Used by FullAccessTask in unlock together with keyStore, which init also attaches to the
     * session.
     */
    val client = LicenseClient(LicenseClient.configuredBaseUrl(), keyStore, "X-Request-Nonce", "X-Attestation")
    /**
     * ANDROID_ID can be null, in which case the literal "device" is used; the id goes to the
     * access check, the download and problem reports.
     */
    val deviceId: String = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: "device"
    /**
     * Annotations, bookmarks and note attachments all come through this DAO: openSaved reads it,
     * noteEditor writes it, and the handler receives it too.
     */
    val dao = BookmarkDatabase_Impl(activity).bookmarkDao()
    val recorder = VoiceNoteRecorder(activity)
    val player = AudioPlayer()
    val navigator = ReadiumNavigatorBridge()
    /**
     * MainScope runs its coroutines on the main thread, so collectors and launched work can write
     * the Compose states.
     */
    val scope: CoroutineScope = MainScope()

    /**
     * Holds the root key once FullAccessTask provides it; it is declared before index because load
     * reads it while the property initializers run top to bottom, and moving it below would leave
     * it unset at that point.
     */
    val keyState = state(null)
    val unlocked = state(false)
    val preferFull = state(false)
    /**
     * Read with runBlocking, so the constructor returns after the free index is loaded.
     */
    val index: ReaderIndexSnapshot = load(false)
    /**
     * The session starts on the free index's chapters; unlock later replaces session.entries with
     * the full index's.
     */
    @Suppress("UNCHECKED_CAST")
    val session = app.install.ReaderSession(config, preferences, index.chapters as List<BookChapter>)

    /**
     * Seeded from the session's current value so the first composition has a state before the init
     * collector delivers one.
     */
    val readerState = state(session.state.value)
    val settings = state(ReaderSettings())
    val footnote = state(null)
    /**
     * Seeded the same way as readerState, then kept current by the player collector in init.
     */
    val playerState = state(player.state.value)
    /**
     * Controls start shown; the ReaderStateAction callbacks given to ReaderScreenFunction and
     * ReaderOverlay receive this state.
     */
    val showControls = state(true)
    val searchPanel = state(false)
    val searchFocus = state(false)
    val unlockDialog = state(false)
    val searchSheet = state(false)
    val bookmarksSheet = state(false)
    val contentSource = state(null)
    val chapterList = state(false)
    val settingsSheet = state(false)
    /**
     * The note draft (text, recording flag, audio path, duration, error) is reset together by
     * clearNoteDraft on save and on cancel.
     */
    val noteText = state("")
    val noteRecording = state(false)
    val noteAudio = state(null)
    val noteDuration = state(null)
    val noteError = state(null)
    val selection = state(null)
    /**
     * Photos for the current note draft, handed to the takePicture callback and emptied on save or
     * cancel.
     */
    val attachments = state(emptyList<Any>())
    val pendingPhoto = state(null)
    /**
     * The locked-page dialog's fields go to the handler and are shown by lockedPageDialog; unlock
     * also writes lockedError when the purchase is missing.
     */
    val lockedDialog = state(false)
    val lockedPage = state(null)
    val lockedTitle = state(null)
    val lockedMessage = state(null)
    val lockedLoading = state(false)
    val lockedError = state(null)
    val lockedPrice = state(null)
    val searchQuery = state("")
    /**
     * Refilled by openSaved each time the saved-items sheet opens; savedFiles maps an annotation
     * id to its attachments.
     */
    val savedAnnotations = state(emptyList<Annotation>())
    val savedBookmarks = state(emptyList<Bookmark>())
    val savedFiles = state(emptyMap<Long, List<NoteAttachmentEntity>>())
    /**
     * The saved list starts on IndexedEntry.All with no colour chosen.
     */
    val savedFilter = state(IndexedEntry.All)
    val savedColor = state(null)
    /**
     * Page-slider value handed to ReaderOverlay with the seek and page-turn states, starting at 1.
     */
    val sliderValue = state(1f)
    val seeking = state(false)
    val seekTarget = state(null)
    val pageTurn = state(null)
    /**
     * Set by ReaderScreenFunction's error callback; while non-null, invoke shows the message with
     * a retry button.
     */
    val readerError = state(null)
    val reportPanel = state(false)
    val reportText = state("")
    val reportError = state(null)

    /**
     * Built after every state it receives exists, since initializers run in order; the unlock
     * lambda lets page events start the purchase flow.
     */
    val handler = KbfEventHandler(session, config, navigator, scope, { unlock(); Unit }, readerState, searchPanel, searchFocus, 0, unlocked, unlockDialog, state(null),
        searchSheet, bookmarksSheet, contentSource, chapterList, dao, activity, recorder, noteText, noteRecording, noteAudio, noteDuration, noteError, selection, settings,
        preferences, lockedDialog, lockedPage, lockedTitle, lockedMessage, lockedLoading, lockedError, lockedPrice, keyStore)

    init {
        session.keyStore = keyStore
        // collectAsState: the screen follows the session, the bridge's footnote and the player.
        scope.launch { session.state.collect { readerState.value = it } }
        scope.launch { navigator.footnoteState.collect { footnote.value = it } }
        scope.launch { player.state.collect { playerState.value = it } }
        // The saved settings reach the screen and, through ReaderTask kind 3, the page, once per
        // change (LaunchedEffect keyed on them): a progress save in the same store sends nothing.
        scope.launch {
            preferences.settings.distinctUntilChanged().collect {
                settings.value = it
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = ReaderTask(it, session.webView, null, 3) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /** The book's index: the free package, or the full one when asked for with the root key in keyState. */
    @Suppress("UNCHECKED_CAST")
    private fun load(full: Boolean): ReaderIndexSnapshot =
        runBlocking { (DecodedKeyLoader(parser, config, full, keyState, null) as suspend CoroutineScope.() -> Any?).invoke(this) as ReaderIndexSnapshot }

    /** onFullAccess: the store must report the book bought; then the full package is downloaded and opened with the root key. */
    private fun unlock() {
        // One coroutine on the main scope awaits the access check, then the download, in that
        // order.
        scope.launch {
            FullAccessTask(config, cache, client, deviceId, unlocked, keyState, null).invoke(this)
            // unlocked is a nullable state, so anything but true, null included, counts as not
            // bought; the dialogs stay open so the error shows in them.
            if (unlocked.value != true) {
                lockedError.value = "نسخهٔ کامل خریداری نشده است."
                return@launch
            }
            // Both dialogs close before the download starts.
            unlockDialog.value = false
            lockedDialog.value = false
            // The download runs on the IO dispatcher; its Result is handled back on the main
            // thread.
            val result = withContext(Dispatchers.IO) { downloadFullPackage(HubClient(activity, store), config.bookId, config.version, config.keyVersion, deviceId, null) }
            result.onSuccess {
                // A successful download with no root key in keyState reloads nothing and the free
                // index stays.
                if (keyState.value != null) {
                    // Entries are replaced before refreshState is called; preferFull then tells
                    // ReaderScreenFunction to open the full package.
                    session.entries = load(true).chapters
                    session.refreshState()
                    preferFull.value = true
                }
            }.onFailure { BookDownloadScreenKt.showToast(activity, it.message ?: it.toString()) }
        }
    }

    /**
     * Each state is read while composing, so a change to any of them leads to a new composition of
     * the screen.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as n0.p_2
        val reader = readerState.value as ReaderState
        val readerSettings = settings.value as ReaderSettings
        // A new palette per composition; its equals compares the theme alone, so two palettes for
        // the same setting are equal.
        val palette = ReaderPalette(readerSettings.themeMode)
        // A null showControls counts as hidden.
        val controls = showControls.value == true
        column(composer) { c ->
            if (controls) {
                row(c) { r ->
                    text(config.title, r)
                    // value != true flips the flag and treats null as off, so a first tap opens;
                    // the other top-bar toggles work the same way.
                    button("فهرست", r) { chapterList.value = chapterList.value != true }
                    button("جستجو", r) { searchSheet.value = searchSheet.value != true }
                    // openSaved always opens the sheet and reloads its lists; it does not toggle.
                    button("نشانک‌ها", r) { openSaved() }
                    button("تنظیمات", r) { settingsSheet.value = settingsSheet.value != true }
                    button("گزارش مشکل", r) { reportPanel.value = reportPanel.value != true }
                }
            }
            // The page callback reaches session.showPage when both numbers are present; the error
            // callback fills readerError.
            ReaderScreenFunction(config.bookId, config.version, config.keyVersion, preferFull.value == true, readerSettings, config.title, reader.progress.page, reader.progress.pageCount,
                0L, reader.locatorJson, config.coverAsset, readerSettings.fontFamily.name, config.version, keyState.value as String?, 0L, 0L, reader.chapters, z0.l_2.a,
                ReaderStateAction(showControls, 12), { page: Any?, count: Any? -> if (page != null && count != null) session.showPage(page as Int, count as Int); Unit },
                ReaderStateAction(showControls, 11), ReaderStateAction(showControls, 1), { message: Any? -> readerError.value = message; Unit }, handler, 0, 0, 0, 0).invoke(c, 0)
            readerError.value?.let { message ->
                text(message.toString(), c)
                // Retry goes through DeferredAction kind 0 on the session.
                ButtonKt.Button(DeferredAction(scope, 0, session), null, true, { _, bc, _ -> text("تلاش دوباره", bc as n0.p_2); Unit }, c, 0)
            }
            // ReaderOverlay gets the shared slider, seek and page-turn states together with the
            // palette built above.
            ReaderOverlay(reader.progress.page, reader.progress.pageCount, controls, readerState, session, sliderValue, seeking, palette, settings, contentSource, showControls, config,
                seekTarget, pageTurn).invoke(c, 0)
            if (chapterList.value == true) chapters(reader, c)
            // The search view opens from the top bar (searchSheet) or from searchPanel, which the
            // handler also receives.
            if (searchSheet.value == true || searchPanel.value == true) search(reader, c)
            if (bookmarksSheet.value == true) saved(c)
            if (settingsSheet.value == true) {
                button("بستن تنظیمات", c) { settingsSheet.value = false }
                // Saving goes to preferences; the init collector then brings the new settings into
                // settings and sends them to the page, so this callback never sets the state
                // itself.
                ReaderSettingsSheet.ReaderSettingsSheet(settings, { s -> scope.launch { preferences.saveSettings(s as ReaderSettings) }; Unit }, c, 0)
            }
            if (reportPanel.value == true) report(reader, c)
            (selection.value as TextSelection?)?.let { noteEditor(it, reader, c) }
            (footnote.value as Footnote?)?.let { note ->
                text(note.title, c)
                // The footnote's text in a right-to-left TextView that follows its links (ReaderFunction kind 5).
                androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(ReaderFunction(5, activity), null, { v: Any? -> (v as android.widget.TextView).text = note.text; Unit }, c, 0)
                // Closing goes through the handler as a FootnoteClosedEvent instead of clearing
                // footnote, which follows the bridge's footnoteState.
                button("بستن پاورقی", c) { handler.invoke(FootnoteClosedEvent(note.id, "{}")) }
            }
            if (lockedDialog.value == true) lockedPageDialog(c)
            if (unlockDialog.value == true) {
                text("این صفحه در نسخهٔ رایگان نیست.", c)
                row(c) { r ->
                    button("خرید نسخهٔ کامل", r) { unlock() }
                    button("بستن", r) { unlockDialog.value = false }
                }
            }
        }
        return Unit
    }

    /**
     * One row per chapter, built lazily by index: a ContentComposable told whether the chapter has
     * a page, whether it is the current chapter and whether its level is above 1, then a title
     * button.
     */
    private fun chapters(reader: ReaderState, c: n0.p_2) {
        LazyDslKt.LazyColumn(null, null, { scope ->
            (scope as w.g_2).Y0(reader.chapters.size, null, null, { _: Any?, i: Any?, ic: Any?, _: Any? ->
                val chapter = reader.chapters[i as Int]
                row(ic as n0.p_2) { r ->
                    v0.f_2.b(-1431590336, ContentComposable(chapter.page != null, chapter == reader.currentChapter, chapter.level > 1, z0.l_2.a, 0), r)
                        .let { (it as v0.a_2).invoke(r, 0) }
                    // A tap routes ChapterSelected through the handler with the chapter's id,
                    // title, anchor, page and locator, and an empty JSON object last.
                    button(chapter.title, r) { handler.invoke(ChapterSelected(chapter.id, chapter.title, chapter.anchor, chapter.page, chapter.locatorJson, "{}")) }
                }
                Unit
            })
            Unit
        }, c, 0)
    }

    private fun search(reader: ReaderState, c: n0.p_2) {
        row(c) { r ->
            TextFieldKt.TextField(searchQuery.value as String, { q -> searchQuery.value = q; Unit }, null, "جستجو در کتاب", r, 0)
            // The query is trimmed before it is sent, so "  word " searches for "word".
            button("بگرد", r) { handler.invoke(SearchRequested((searchQuery.value as String).trim(), "{}")) }
            // Closing clears both flags, since either one opens this view.
            button("بستن", r) { searchSheet.value = false; searchPanel.value = false }
        }
        // Recent searches show while there are no results; tapping one fills the field without
        // searching.
        if (reader.searchResults.isEmpty()) {
            for (recent in session.recentSearches.value) button(recent, c) { searchQuery.value = recent }
        }
        for (result in reader.searchResults) {
            val hit = result as SearchResult
            button(hit.snippet, c) {
                // Uses reader.searchQuery, the query these results belong to, not the field's
                // current text; searchPanel alone is cleared, so a sheet opened from the top bar
                // stays open.
                handler.invoke(SearchResultSelected(hit.page, reader.searchQuery, hit.anchor, hit.locatorJson, "{}"))
                searchPanel.value = false
            }
            // The page goes in less one, with a missing page taken as 1: page 5 gives 4, null
            // gives 0.
            v0.f_2.b(1694412871, TextComposable((hit.page ?: 1) - 1, 2), c).let { (it as v0.a_2).invoke(c, 0) }
        }
    }

    /** The problem report: the text goes to IssueReporter off the main thread with the book, the device, the page and its chapter. */
    private fun report(reader: ReaderState, c: n0.p_2) {
        TextFieldKt.TextField(reportText.value as String, { t -> reportText.value = t; Unit }, null, "شرح مشکل", c, 0)
        button("ارسال", c) {
            // The panel closes and the text and error reset after the report call returns; any
            // exception skips them.
            scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        IssueReporter().reportIssue(config.bookId, config.version, config.keyVersion, deviceId, activity.packageName, reader.progress.page, reader.currentChapter?.title,
                            reportText.value as String)
                    }
                    reportPanel.value = false
                    reportText.value = ""
                    reportError.value = null
                    BookDownloadScreenKt.showToast(activity, "گزارش ارسال شد.")
                } catch (failure: Exception) {
                    // A failure keeps the panel open with the exception's message, or its toString
                    // when there is no message.
                    reportError.value = failure.message ?: failure.toString()
                }
            }
        }
        reportError.value?.let { text(it.toString(), c) }
    }

    private fun openSaved() {
        // The sheet opens at once showing the previous lists; the coroutine replaces them when the
        // DAO reads return.
        bookmarksSheet.value = true
        scope.launch {
            val annotations = dao.getAnnotations(config.bookId)
            // One attachment lookup per annotation, keyed by annotation id for saved().
            savedFiles.value = annotations.associate { it.id to dao.getNoteAttachments(it.id) }
            savedAnnotations.value = annotations
            savedBookmarks.value = dao.getBookmarks()
        }
    }

    /** The saved-items list: colour groups, then the header and the notes, highlights and bookmarks, then the shown notes' attachments. */
    @Suppress("UNCHECKED_CAST")
    private fun saved(c: n0.p_2) {
        val annotations = savedAnnotations.value as List<Annotation>
        // Annotations and bookmarks each pass a type check and a colour check through
        // StateUpdateLambda before mapping to list items; the resulting list has annotations
        // before bookmarks.
        val items = annotations.filter { StateUpdateLambda(savedFilter, 5).invoke(it) == true && StateUpdateLambda(savedColor, 7).invoke(it) == true }.map(PageBlockMapper(15)::invoke) +
            (savedBookmarks.value as List<Bookmark>).filter { StateUpdateLambda(savedFilter, 8).invoke(it) == true && StateUpdateLambda(savedColor, 9).invoke(it) == true }.map(PageBlockMapper(16)::invoke)
        // One button per IndexedEntry, each setting the type filter.
        row(c) { r -> for (entry in IndexedEntry.values()) button(entry.name, r) { savedFilter.value = entry } }
        // The colour chips are the annotations' distinct colours, so bookmarks add none and a
        // colour no annotation has is not offered.
        LazyDslKt.LazyRow(null, null, ActionLambda(annotations.map { it.color }.distinct(), savedColor.value as String?, StateUpdateLambda(savedColor, 15)), c, 0)
        LazyDslKt.LazyColumn(null, null, ActionLambda(items, { bookmarksSheet.value = false; Unit }, { item: Any? ->
            val page = if (item is AnnotationItem) item.annotation.page else (item as BookmarkItem).bookmark.page
            bookmarksSheet.value = false
            // The sheet closes, then goToPage receives unlocked and unlockDialog along with the
            // target page.
            ReaderScreenHelpers.goToPage(0, session, config, unlocked, unlockDialog, page)
            Unit
        }, 2), c, 0)
        // A voice note plays (PlaybackAction kind 0) in the AudioPlayerView; a photo shows its name.
        for (item in items) {
            // Bookmarks, and annotations with no entry in savedFiles, are skipped.
            val files = (item as? AnnotationItem)?.let { (savedFiles.value as Map<Long, List<NoteAttachmentEntity>>)[it.annotation.id] } ?: continue
            LazyDslKt.LazyColumn(null, null, { s ->
                (s as w.g_2).Y0(files.size, { i: Int -> PageBlockMapper(19).invoke(files[i]) }, null, { _: Any?, i: Any?, ic: Any?, _: Any? ->
                    val file = files[i as Int]
                    text(file.displayName, ic as n0.p_2)
                    if (file.type == "audio") {
                        button("پخش یادداشت صوتی", ic) { PlaybackAction(player, file, 0).invoke() }
                        (playerState.value as PlayerState).takeIf { it.attachmentId == file.id }?.let { AudioPlayerViewKt.AudioPlayerView(it, player, null, ic, 0) }
                    }
                    Unit
                })
                Unit
            }, c, 0)
        }
    }

    /** The note editor over the selected text: the note, a voice note and photos, saved as a note and its attachments. */
    @Suppress("UNCHECKED_CAST")
    private fun noteEditor(selected: TextSelection, reader: ReaderState, c: n0.p_2) {
        v0.f_2.b(-1746271574, TextComposable(android.R.drawable.ic_menu_edit, 0), c).let { (it as v0.a_2).invoke(c, 0) }
        text(selected.quote, c)
        TextFieldKt.TextField(noteText.value as String, { t -> noteText.value = t; Unit }, null, "یادداشت", c, 0)
        row(c) { r ->
            if (noteRecording.value == true) {
                button("توقف ضبط", r) {
                    // stop returns the recording's duration, which saving needs along with the
                    // path.
                    noteDuration.value = recorder.stop()
                    noteRecording.value = false
                }
            } else {
                button("ضبط صدا", r) {
                    try {
                        // The path from start is kept as soon as recording begins; if start
                        // throws, its message goes to noteError and the flag stays false.
                        noteAudio.value = recorder.start().path
                        noteRecording.value = true
                        noteError.value = null
                    } catch (failure: Exception) {
                        noteError.value = failure.message ?: failure.toString()
                    }
                }
            }
            button("عکس", r) {
                // Each tap creates a new cache file named by the current time in milliseconds,
                // held in pendingPhoto.
                val file = File(activity.cacheDir, "photo_" + System.currentTimeMillis() + ".jpg")
                pendingPhoto.value = file
                activity.takePicture(file, ActionLambda(activity, pendingPhoto, attachments, 1))
            }
        }
        noteError.value?.let { text(it.toString(), c) }
        // Shows the recording's file name without its folder.
        noteAudio.value?.let { path -> text(File(path.toString()).name, c) }
        (attachments.value as List<Any>).forEachIndexed { i, file ->
            row(c) { r ->
                text((file as CachedFile).name, r)
                // Removes the photo at this row's index.
                button("حذف", r) { StateUpdateLambda(attachments, 1).invoke(i) }
            }
        }
        row(c) { r ->
            button("ذخیره", r) {
                // The note's page is the selection's page, else the visible page; the save below
                // falls back to progress.page if that is still null.
                val event = AnnotationChanged("note", selected.page ?: reader.visiblePage, selected.quote, noteText.value as String, null, selected.locatorJson, "{}")
                // The draft is read into locals before launching because clearNoteDraft and the
                // attachments reset below run in this same click, which can be before the launched
                // coroutine starts.
                val audio = noteAudio.value as String?
                val duration = noteDuration.value as Long?
                val photos = attachments.value as List<CachedFile>
                // The note, then with its row id the finished recording and each photo as its attachments.
                val saving = scope.launch {
                    val id = saveAnnotation(activity, dao, event, readerState as State<ReaderState>, config, event.page ?: reader.progress.page)
                    // The recording is saved when both a path and a duration exist.
                    if (audio != null && duration != null) recorder.save(dao, id, config.bookId, audio, duration)
                    // Each photo becomes an attachment row under the id returned for the new note.
                    for (photo in photos) dao.addNoteAttachment(NoteAttachmentEntity(0L, id, config.bookId, photo.type, photo.file.absolutePath, photo.name, photo.mimeType, photo.length, 0))
                }
                // sendSavedHighlights is handed the saving job together with the page's web view.
                sendSavedHighlights(scope, dao, config.bookId, session.webView, saving)
                ReaderScreenHelpers.clearNoteDraft(recorder, noteText, noteRecording, noteAudio, noteDuration, noteError)
                attachments.value = emptyList<Any>()
                selection.value = null
            }
            button("انصراف", r) {
                // Cancel clears the draft first, then removes photos at index 0 once per photo,
                // since each removal shifts the rest down: three photos mean three removals at
                // index 0.
                ReaderScreenHelpers.clearNoteDraft(recorder, noteText, noteRecording, noteAudio, noteDuration, noteError)
                // The draft's photos go with their files (StateUpdateLambda 1).
                repeat((attachments.value as List<Any>).size) { StateUpdateLambda(attachments, 1).invoke(0) }
                selection.value = null
            }
        }
    }

    /**
     * Each field shows when set; the page goes through TextComposable kind 1 and lockedLoading
     * shows an ellipsis.
     */
    private fun lockedPageDialog(c: n0.p_2) {
        (lockedPage.value as Int?)?.let { v0.f_2.b(-902342271, TextComposable(it, 1), c).let { l -> (l as v0.a_2).invoke(c, 0) } }
        lockedTitle.value?.let { text(it.toString(), c) }
        lockedMessage.value?.let { text(it.toString(), c) }
        if (lockedLoading.value == true) text("…", c)
        lockedPrice.value?.let { text(it.toString(), c) }
        lockedError.value?.let { text(it.toString(), c) }
        row(c) { r ->
            button("خرید نسخهٔ کامل", r) { unlock() }
            button("بستن", r) { lockedDialog.value = false }
        }
    }

    companion object {
        /**
         * Every screen state is a Compose mutable state typed Any?, cast where it is read.
         */
        private fun state(value: Any?): n0.y0_2 = States.mutableStateOf(value)

        private fun text(value: String, c: n0.p_2) = k0.x5_2.b(value, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)

        /**
         * Every button built here is enabled, labels itself through text and wraps onClick to
         * return Unit.
         */
        private fun button(label: String, c: n0.p_2, onClick: () -> Unit) =
            ButtonKt.Button({ onClick(); Unit }, null, true, { _: Any?, bc: Any?, _: Any? -> text(label, bc as n0.p_2); Unit }, c, 0)

        private fun column(c: n0.p_2, content: (n0.p_2) -> Unit) =
            ColumnKt.Column(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), null, { _: Any?, cc: Any?, _: Any? -> content(cc as n0.p_2); Unit }, c, 0)

        private fun row(c: n0.p_2, content: (n0.p_2) -> Unit) =
            RowKt.Row(null, v.h_2.g(8f), { _: Any?, rc: Any?, _: Any? -> content(rc as n0.p_2); Unit }, c, 0)
    }
}
