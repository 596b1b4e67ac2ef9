/*
 * Runs eleven small coroutine bodies from one suspend-lambda class, with the kind field choosing
 * which one. The bodies replace a running job, write reader settings to preferences, send a search
 * query or a settings script to a WebView, filter note attachments, set a state value, load
 * content, show an error toast, delete full-book files, restore the reading position from saved
 * state, and run a blocking read tied to the parent job's cancellation. Each invoke calls create
 * to build a fresh instance from the input and captured fields, then runs invokeSuspend on it once
 * with Unit. No branch hands its continuation on to another call, so each one finishes within that
 * single invokeSuspend call.
 */
package app.reader.task;

import android.webkit.WebView;

import app.reader.BookDownloadScreenKt;

import app.content.BookChapter;
import app.content.BookConfig;
import app.content.ContentSource;
import app.content.PageBlock;
import app.content.PageBlockProgress;
import app.content.PreferenceKeys;
import app.content.ProgressCalculator;
import app.content.ReaderProgress;
import app.content.ReaderProgressRecord;
import app.content.ReaderSettings;

import app.install.ReaderSession;
import app.install.ReaderState;

import app.reader.ErrorEvent;
import app.reader.EvaluationCallback;
import app.reader.ReaderEvent;
import app.reader.ReaderInfo;
import app.reader.BookStore;
import app.reader.ValueSupplier;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobKt;
import tasks.InvokeReference;

import util.ChainedSequence;
import util.ChainedSequenceIterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchResult;
import kotlin.text.Regex;



import androidx.compose.runtime.MutableState;

import notes.NoteAttachment;
import notes.PinnedNoteAttachment;

import org.json.JSONObject;


import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import jobs.CancelHandler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import jobs.IndexedEntry;
import kotlinx.coroutines.Job;
import jobs.JobSupport;

import outcomes.Outcome;

import kotlin.Result.Failure;
import base.Result;
import kotlin.Unit;

import kotlin.collections.EmptyList;
import app.reader.ReaderScripts;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import sequences.ArraySequence;
import sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import sequences.SequenceFunctions;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Works as a two-argument function: the first argument is the per-call value for the kinds that
 * take one, and the second is the completion continuation.
 */
public final class ReaderTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke, create and invokeSuspend. Values 0 to 9 have their own cases,
     * and any other value takes the default, which create rebuilds with kind 10.
     */
    public final int kind;
    /**
     * Holds the per-call argument for kinds 0, 1, 4 and 10, and a value fixed at construction for
     * kinds 2, 3 and 5 to 9.
     */
    public Object input;
    /**
     * Holds the value fixed when the lambda is built, cast by each branch to the type that branch
     * needs.
     */
    public final Object captured;

    /**
     * Used by create for kinds 2, 3 and 5 to 9, where both values are known in advance. The arity
     * passed to super is 2, matching Function2.
     */
    public ReaderTask(Object input, Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.input = input;
        this.captured = captured;
    }

    /**
     * Leaves input null so that create can assign it from the invoke argument before the body
     * runs.
     */
    public ReaderTask(Object captured, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast to the type each kind expects, so a wrong argument type fails with
        // ClassCastException before any work is done. Kinds 0, 4, 6 and the default return
        // invokeSuspend's result, and the others discard it and return Unit.
        switch (this.kind) {
            case 0:
                return ((ReaderTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1: {
                ReaderTask readerTask = (ReaderTask) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ReaderTask readerTask = (ReaderTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ReaderTask readerTask = (ReaderTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            case 4:
                return ((ReaderTask) create((NoteAttachment) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5: {
                ReaderTask readerTask = (ReaderTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            case 6:
                return ((ReaderTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7: {
                ReaderTask readerTask = (ReaderTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                ReaderTask readerTask = (ReaderTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                ReaderTask readerTask = (ReaderTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                readerTask.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((ReaderTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Because every call gets a new instance, no input value carries over from one invocation
        // to the next. Kinds 2, 3 and 5 to 9 ignore obj and copy both stored fields.
        switch (this.kind) {
            case 0: {
                ReaderTask readerTask = new ReaderTask((PageDetails) this.captured, completion, 0);
                readerTask.input = obj;
                return readerTask;
            }
            case 1: {
                ReaderTask readerTask = new ReaderTask((ReaderSettings) this.captured, completion, 1);
                readerTask.input = obj;
                return readerTask;
            }
            case 2:
                return new ReaderTask((String) this.input, (MutableState) this.captured, completion, 2);
            case 3:
                return new ReaderTask((ReaderSettings) this.input, (MutableState) this.captured, completion, 3);
            case 4: {
                ReaderTask readerTask = new ReaderTask((NoteAttachment) this.captured, completion, 4);
                readerTask.input = obj;
                return readerTask;
            }
            case 5:
                return new ReaderTask((ReaderInfo) this.input, (MutableState) this.captured, completion, 5);
            case 6:
                return new ReaderTask((ContentSource) this.input, (String) this.captured, completion, 6);
            case 7:
                return new ReaderTask((ReaderEvent) this.input, (Context) this.captured, completion, 7);
            case 8:
                return new ReaderTask((BookStore) this.input, (BookConfig) this.captured, completion, 8);
            case 9:
                return new ReaderTask((ReaderSession) this.input, (List) this.captured, completion, 9);
            default: {
                ReaderTask readerTask = new ReaderTask((ValueSupplier) this.captured, completion, 10);
                readerTask.input = obj;
                return readerTask;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.input;
                PageDetails pageDetails = (PageDetails) this.captured;
                // Taking the old job and clearing the slot in one atomic step hands that job to
                // exactly one new coroutine. A concurrent call running at the same moment receives
                // null instead of the same job.
                Job jobAndSet = pageDetails.job.getAndSet(null);
                AtomicReference atomicReference = pageDetails.job;
                // The launched CancelJob gets the previous job and the page details. Launching
                // happens before the slot is written, so the new job may already be running when
                // the compare-and-set is attempted.
                Job job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelJob(jobAndSet, pageDetails, null, 4));
                // Install the new job only if no other job was stored in the meantime.
                boolean z;
                // If another caller stores its job between the getAndSet and this loop, the
                // compare-and-set fails, get returns non-null, and the result is false. The loop
                // retries only while the slot keeps reading null.
                while (true) {
                    if (atomicReference.compareAndSet(null, job)) {
                        z = true;
                        break;
                    }
                    if (atomicReference.get() != null) {
                        z = false;
                        break;
                    }
                }
                return Boolean.valueOf(z);
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                MutablePreferences entryMap = (MutablePreferences) this.input;
                Preferences.Key licenseCacheKey = PreferenceKeys.fontScale;
                ReaderSettings readerSettings = (ReaderSettings) this.captured;
                // Values are clamped before storing. A font scale of 2.0 is saved as 1.6, and 0.5
                // is saved as 0.7.
                entryMap.set(PreferenceKeys.fontScale, new Float(RangesKt.coerceIn(readerSettings.fontScale, 0.7f, 1.6f)));
                // A line height of 3.0 is saved as 2.4, and 1.0 is saved as 1.4.
                entryMap.set(PreferenceKeys.lineHeight, new Float(RangesKt.coerceIn(readerSettings.lineHeight, 1.4f, 2.4f)));
                // Enum settings are stored by constant name, so renaming a constant changes what
                // is written and what earlier stored values refer to.
                entryMap.set(PreferenceKeys.fontFamily, readerSettings.fontFamily.name());
                entryMap.set(PreferenceKeys.themeMode, readerSettings.themeMode.name());
                entryMap.set(PreferenceKeys.showPageNumbers, readerSettings.showPageNumbers);
                entryMap.set(PreferenceKeys.showProgress, readerSettings.showProgress);
                entryMap.set(PreferenceKeys.fullScreen, readerSettings.fullScreen);
                entryMap.set(PreferenceKeys.pageTurnMode, readerSettings.pageTurnMode.name());
                // The direction is written as a fixed string whatever the settings object holds.
                entryMap.set(PreferenceKeys.pageTurnDirection, "NextFromLeft");
                entryMap.set(PreferenceKeys.pageLayoutMode, readerSettings.pageLayoutMode.name());
                entryMap.set(PreferenceKeys.flowPageNumberMode, readerSettings.flowPageNumberMode.name());
                entryMap.set(PreferenceKeys.paginationEngine, readerSettings.paginationEngine.name());
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                String str = (String) this.input;
                String strTrim;
                // A null query and an all-whitespace query both become an empty string here.
                if (str == null || (strTrim = StringsKt.trim((CharSequence) str).toString()) == null) {
                    strTrim = "";
                }
                WebView webView;
                // Queries shorter than two characters after trimming, such as " a ", are dropped.
                // Nothing is sent while the state holds no WebView.
                if (strTrim.length() >= 2 && (webView = (WebView) ((MutableState) this.captured).getValue()) != null) {
                    // The query is passed through ReaderScripts.quote before being joined into the
                    // script text. The null callback discards whatever the script returns.
                    webView.evaluateJavascript("window.postMessage({type:'ketabnow.android.search',query:" + ReaderScripts.quote(strTrim) + "},'*');", null);
                }
                return unit;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                ReaderSettings readerSettings = (ReaderSettings) this.input;
                // Validation runs before the WebView is read, so a failing validate stops the
                // script from being built.
                ReaderScripts.validate(readerSettings);
                WebView webView2 = (WebView) ((MutableState) this.captured).getValue();
                if (webView2 != null) {
                    // The callback receives the same settings object that produced the script.
                    webView2.evaluateJavascript(ReaderScripts.buildSettingsScript(readerSettings), new EvaluationCallback(readerSettings, 1));
                }
                return unit;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                NoteAttachment noteAttachment = (NoteAttachment) this.input;
                // Kind 4 is a predicate. With a captured offset of 120, a pinned attachment at 120
                // gives true, a pinned one at 121 gives false, and any non-pinned attachment gives
                // false.
                return Boolean.valueOf(noteAttachment instanceof PinnedNoteAttachment && noteAttachment.offset <= ((NoteAttachment) this.captured).offset);
            }
            case 5:
                ResultKt.throwOnFailure(obj);
                ((MutableState) this.captured).setValue((ReaderInfo) this.input);
                return unit;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Whatever load returns is passed back unchanged through invoke.
                return ((ContentSource) this.input).load((String) this.captured);
            case 7:
                ResultKt.throwOnFailure(obj);
                // The event must be an ErrorEvent; any other ReaderEvent fails the cast before a
                // toast is shown.
                BookDownloadScreenKt.showToast((Context) this.captured, ((ErrorEvent) ((ReaderEvent) this.input)).message);
                return unit;
            case 8: {
                ResultKt.throwOnFailure(obj);
                BookStore bookStore = (BookStore) this.input;
                String str2 = ((BookConfig) this.captured).bookId;
                // The book id is sanitized before it is used as a directory name under rootDir.
                String strSanitizeBookId = BookStore.sanitizeBookId(str2);
                File file = new File(bookStore.rootDir, strSanitizeBookId);
                // listFiles gives null when the directory does not exist or is not a directory,
                // and in that case nothing is deleted.
                File[] fileArrListFiles = file.listFiles();
                if (fileArrListFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    for (File file2 : fileArrListFiles) {
                        String name = file2.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        // Both checks are case-sensitive. For example, "book_full_3.kbf" is
                        // selected, while "book_full_3.tmp" and "Book_full_3.kbf" are kept.
                        if (StringsKt.startsWith(name, "book_full_", false) && FilesKt.getExtension(file2).equals("kbf")) {
                            arrayList.add(file2);
                        }
                    }
                    // Matches are collected first and deleted afterwards, so deletion never
                    // interleaves with the name filtering.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((File) it.next()).delete();
                    }
                }
                return unit;
            }
            case 9: {
                ResultKt.throwOnFailure(obj);
                ReaderSession readerSession = (ReaderSession) this.input;
                List blocks = (List) this.captured;
                Intrinsics.checkNotNullParameter(blocks, "blocks");
                // The first block is read before any searching, because it is the last fallback
                // for the position.
                PageBlock firstBlock = (PageBlock) CollectionsKt.firstOrNull(blocks);
                MutableStateFlow stateFlow = readerSession.state;
                String locatorJson = ((ReaderState) stateFlow.getValue()).locatorJson;
                Intrinsics.checkNotNullParameter(blocks, "blocks");
                // Find the first block whose ids match a fragment of the saved locator.
                PageBlock locatedBlock;
                // The locator is searched only when saved locator JSON exists, is not blank, and
                // there are blocks to match against.
                if (locatorJson != null && !StringsKt.isBlank(locatorJson) && !blocks.isEmpty()) {
                    Object fragmentsResult;
                    try {
                        // Candidate fragments come from two places: the part of href after its
                        // first '#' (for "ch1.xhtml#p12" that is "p12") and every string in
                        // locations.fragments.
                        JSONObject locator = new JSONObject(locatorJson);
                        List fragments = BookDownloadScreenKt.createListBuilder();
                        String href = locator.optString("href");
                        Intrinsics.checkNotNullExpressionValue(href, "optString(...)");
                        String trimmedHref = StringsKt.trim((CharSequence) href).toString();
                        if (StringsKt.contains(trimmedHref, '#', false)) {
                            fragments.add(StringsKt.substringAfter(trimmedHref, '#', trimmedHref));
                        }
                        JSONObject locations = locator.optJSONObject("locations");
                        fragments.addAll(ReaderScripts.jsonStrings(locations != null ? locations.optJSONArray("fragments") : null));
                        fragmentsResult = BookDownloadScreenKt.build(fragments);
                    } catch (Throwable e) {
                        fragmentsResult = ResultKt.createFailure(e);
                    }
                    // Any exception while parsing the JSON leaves an empty fragment list, so a
                    // malformed locator leads to the fallbacks instead of an error.
                    Throwable failure = Result.exceptionOrNull(fragmentsResult);
                    EmptyList emptyList = EmptyList.INSTANCE;
                    List locatorFragments = (List) (failure != null ? emptyList : fragmentsResult);
                    Intrinsics.checkNotNullParameter(locatorFragments, "locatorFragments");
                    if (!locatorFragments.isEmpty() && !blocks.isEmpty()) {
                        ArrayList candidates = new ArrayList<>();
                        for (String fragment : (List<String>) locatorFragments) {
                            Object decoded;
                            try {
                                // Each fragment is URL-decoded as UTF-8. If decoding throws, for
                                // example on a stray '%', the trimmed raw fragment is used
                                // instead.
                                decoded = URLDecoder.decode(StringsKt.trim((CharSequence) fragment).toString(), StandardCharsets.UTF_8.name());
                            } catch (Throwable e2) {
                                decoded = ResultKt.createFailure(e2);
                            }
                            String trimmedFragment = StringsKt.trim((CharSequence) fragment).toString();
                            if (decoded instanceof Failure) {
                                decoded = trimmedFragment;
                            }
                            String decodedFragment = (String) decoded;
                            Intrinsics.checkNotNull(decodedFragment);
                            List fragmentIds;
                            if (!StringsKt.isBlank(decodedFragment)) {
                                List variants = BookDownloadScreenKt.createListBuilder();
                                // Each decoded fragment produces several variants: the text before
                                // its first '#', the text after it when one exists, and every
                                // bracketed token.
                                variants.add(StringsKt.substringBefore(decodedFragment, "#", decodedFragment));
                                if (StringsKt.contains(decodedFragment, '#', false)) {
                                    variants.add(StringsKt.substringAfter(decodedFragment, '#', decodedFragment));
                                }
                                // The regex captures the text after each '[' up to the first ']',
                                // ',' or ';'. For "/6/4[chap01]!/4[p12],/1:0" it adds "chap01" and
                                // "p12".
                                Iterator matchIterator = new Regex("\\[([^\\],;]+)").findAll(decodedFragment, 0).iterator();
                                while (matchIterator.hasNext()) {
                                    variants.add(((MatchResult) matchIterator.next()).getGroupValues().get(1));
                                }
                                List builtVariants = BookDownloadScreenKt.build(variants);
                                ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(builtVariants, 10));
                                ListIterator variantIterator = builtVariants.listIterator(0);
                                while (true) {
                                    ListIterator locatorIterator = variantIterator;
                                    if (!locatorIterator.hasNext()) {
                                        break;
                                    }
                                    // Each variant is trimmed and cut at any remaining '#'. Blank
                                    // results are then dropped and duplicates removed while
                                    // keeping first-seen order.
                                    String variant = StringsKt.trim((CharSequence) locatorIterator.next()).toString();
                                    normalized.add(StringsKt.substringBefore(variant, "#", variant));
                                }
                                ArrayList nonBlank = new ArrayList<>();
                                int size = normalized.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = normalized.get(index);
                                    index++;
                                    if (!StringsKt.isBlank((String) item)) {
                                        nonBlank.add(item);
                                    }
                                }
                                fragmentIds = CollectionsKt.distinct(nonBlank);
                            } else {
                                // A fragment that is blank after decoding adds no candidates.
                                fragmentIds = emptyList;
                            }
                            CollectionsKt.addAll(candidates, (Iterable) fragmentIds);
                        }
                        // Candidates from all fragments are merged into one set, so a block
                        // matches if any of its ids equals any variant of any fragment.
                        Set candidateSet = CollectionsKt.toSet(candidates);
                        if (!candidateSet.isEmpty()) {
                            Iterator blockIterator = blocks.iterator();
                            Object match;
                            search: while (true) {
                                if (!blockIterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                // A block's ids are its id, anchor and sourceBlockId (nulls
                                // skipped), followed by its anchors. The first block in list
                                // order with any of these in the candidate set wins.
                                String[] ids = new String[3];
                                match = blockIterator.next();
                                PageBlock block = (PageBlock) match;
                                ids[0] = block.id;
                                ids[1] = block.anchor;
                                ids[2] = block.sourceBlockId;
                                ArraySequence idSequence = new ArraySequence(1, ids);
                                SequenceFunctions isNull = SequenceFunctions.isNull;
                                Sequence[] parts = {new FilteringSequence(idSequence, false, isNull), CollectionsKt.asSequence(block.anchors)};
                                ArraySequence partSequence = new ArraySequence(1, parts);
                                ChainedSequence blockIds = new ChainedSequence(partSequence, SequenceFunctions.iteratorOf);
                                ChainedSequenceIterator idIterator = new ChainedSequenceIterator(blockIds, (byte) 0);
                                // Ids are read lazily and the scan stops at the first hit. When a
                                // block's ids run out, continue search moves to the next block,
                                // and running out of blocks leaves match null.
                                do {
                                    if (!idIterator.hasNext()) {
                                        continue search;
                                    }
                                } while (!candidateSet.contains((String) idIterator.next()));
                                break;
                            }
                            locatedBlock = (PageBlock) match;
                        } else {
                            locatedBlock = null;
                        }
                    } else {
                        locatedBlock = null;
                    }
                } else {
                    locatedBlock = null;
                }
                // Fall back to the last block id, the saved progress, then the first block.
                String blockId;
                // A located block counts only if its id is non-null, because the rest of the code
                // works with ids rather than blocks.
                if (locatedBlock == null || (blockId = locatedBlock.id) == null) {
                    blockId = ((ReaderState) stateFlow.getValue()).lastBlockId;
                    found: {
                        notFound: {
                            // lastBlockId is kept only if some block still has exactly that id.
                            // Otherwise it is cleared, so an id from an older block list is not
                            // used.
                            if (blockId != null && !blocks.isEmpty()) {
                                Iterator iterator = blocks.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break notFound;
                                    }
                                } while (!Intrinsics.areEqual(((PageBlock) iterator.next()).id, blockId));
                                break found;
                            }
                        }
                        blockId = null;
                    }
                    if (blockId == null) {
                        // Saved progress is tried first by its anchor against block ids, then by
                        // its page number against each block's realPage.
                        ReaderProgressRecord savedProgress = ((ReaderState) stateFlow.getValue()).savedProgress;
                        if (savedProgress != null) {
                            Iterator iterator = blocks.iterator();
                            Object byId;
                            do {
                                if (!iterator.hasNext()) {
                                    byId = null;
                                    break;
                                }
                                byId = iterator.next();
                            } while (!Intrinsics.areEqual(((PageBlock) byId).id, savedProgress.anchor));
                            PageBlock savedBlock = (PageBlock) byId;
                            if (savedBlock == null || (blockId = savedBlock.id) == null) {
                                Iterator pageIterator = blocks.iterator();
                                Object byPage;
                                Integer pageIndex;
                                int savedPage;
                                do {
                                    if (!pageIterator.hasNext()) {
                                        byPage = null;
                                        break;
                                    }
                                    byPage = pageIterator.next();
                                    pageIndex = ((PageBlock) byPage).realPage;
                                    savedPage = savedProgress.page;
                                } while (pageIndex == null || pageIndex.intValue() != savedPage);
                                PageBlock pageBlock = (PageBlock) byPage;
                                if (pageBlock != null) {
                                    blockId = pageBlock.id;
                                } else {
                                    blockId = null;
                                }
                            }
                        } else {
                            blockId = null;
                        }
                        // When every earlier step fails, the first block's id is used. With an
                        // empty block list the id stays null and is passed on as null.
                        if (blockId == null) {
                            if (firstBlock != null) {
                                blockId = firstBlock.id;
                            } else {
                                blockId = null;
                            }
                        }
                    }
                }
                // The resolved progress supplies the current block id, real page, chapter id and
                // title, and the chapter and book percentages used below.
                PageBlockProgress blockProgress = ProgressCalculator.resolve(blocks, blockId);
                Object current;
                ReaderState readerState;
                String progressBlockId;
                Integer progressPage;
                String label;
                BookChapter chapter;
                int start;
                int end;
                boolean hasBlocks;
                ReaderProgress readerProgress;
                // Retries until the state flow accepts the update. Each pass rereads the current
                // state, so a change made by another writer in between is not lost, and all
                // derived values are rebuilt from that fresh state before being handed to
                // ReaderState.copy.
                do {
                    Object value;
                    current = value = stateFlow.getValue();
                    readerState = (ReaderState) value;
                    progressBlockId = blockProgress.currentBlockId;
                    progressPage = blockProgress.realPage;
                    label = blockProgress.chapterTitle;
                    // When the resolved progress has no chapter title, the state's section id is
                    // used as the label.
                    if (label == null) {
                        label = readerState.sectionId;
                    }
                    String chapterId = blockProgress.chapterId;
                    // The chapter is looked up by id in the state's chapter list. If it is missing
                    // or no chapter id was resolved, the current chapter is kept.
                    if (chapterId != null) {
                        Iterator iterator = readerState.chapters.iterator();
                        Object chapterMatch;
                        do {
                            if (!iterator.hasNext()) {
                                chapterMatch = null;
                                break;
                            }
                            chapterMatch = iterator.next();
                        } while (!Intrinsics.areEqual(((BookChapter) chapterMatch).id, chapterId));
                        chapter = (BookChapter) chapterMatch;
                        if (chapter == null) {
                            chapter = readerState.currentChapter;
                        }
                    } else {
                        chapter = readerState.currentChapter;
                    }
                    start = blockProgress.chapterProgressPercent;
                    end = blockProgress.bookProgressPercent;
                    hasBlocks = !blocks.isEmpty();
                    ReaderProgress previousProgress = readerState.progress;
                    Integer page = blockProgress.realPage;
                    // With no resolved page, the previous progress page is kept.
                    int currentPage = page != null ? page.intValue() : previousProgress.page;
                    ArrayList pageIndexes = new ArrayList<>();
                    Iterator iterator = blocks.iterator();
                    while (iterator.hasNext()) {
                        Integer pageIndex = ((PageBlock) iterator.next()).realPage;
                        if (pageIndex != null) {
                            pageIndexes.add(pageIndex);
                        }
                    }
                    // The page count is the highest realPage among the blocks; pages 3, 7 and 5
                    // give 7. When no block has a page, the previous page count is kept.
                    Integer lastPage = CollectionsKt.maxOrNull((Iterable<Integer>) pageIndexes);
                    int pageCount = lastPage != null ? lastPage.intValue() : readerState.progress.pageCount;
                    readerProgress = new ReaderProgress(currentPage, pageCount);
                } while (!stateFlow.compareAndSet(current,
                        ReaderState.copy(readerState, readerProgress, null, label, null, null, null, false, null, null, 0L, null, 0L, false, 0,
                        0, 0, false, false, null, null, null, null, chapter, null, null, false, null, 0L, false,
                        null, null, blocks, progressBlockId, progressPage, start, end, hasBlocks, 0L, null, null, false, null, null, null, 2143289338,
                        4064)));
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // The job is taken from the coroutine context of the scope passed in, so this kind
                // needs a context that contains a Job.
                CoroutineContext context = ((CoroutineScope) this.input).getCoroutineContext();
                ValueSupplier valueSupplier = (ValueSupplier) this.captured;
                // Runs the blocking read so that cancelling the parent job interrupts it.
                try {
                    if (false) {
                        throw new InterruptedException();
                    }
                    Job jobJobOf;
                    // The entry is registered as a completion handler on that job. Jobs that
                    // extend JobSupport use the internal registration, and any other job gets a
                    // handler that forwards to CancelHandler.invoke.
                    IndexedEntry indexedEntry = new IndexedEntry(jobJobOf = JobKt.getJob(context));
                    indexedEntry.handle = jobJobOf instanceof JobSupport ? ((JobSupport) jobJobOf).invokeOnCompletionInternal(true, true, indexedEntry) : jobJobOf.invokeOnCompletion(true, true, new InvokeReference(1, indexedEntry, CancelHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0, 3));
                    AtomicIntegerFieldUpdater stateUpdater = IndexedEntry.stateUpdater;
                    // State 0 is confirmed with a compare-and-set before continuing, and states 2
                    // and 3 continue directly. Any other value is passed to reportState.
                    while (true) {
                        int state = stateUpdater.get(indexedEntry);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                IndexedEntry.reportState(state);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(indexedEntry, state, 0)) {
                            continue;
                        }
                        try {
                            // The supplier's outcome is unwrapped here. The finally block releases
                            // the entry whether unwrap returns a value or throws.
                            return Outcome.unwrap((Outcome) valueSupplier.source);
                        } finally {
                            indexedEntry.release();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is turned into a CancellationException with the interrupt as
                    // its cause, so callers see a normal coroutine cancellation rather than an
                    // InterruptedException.
                    throw ((CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e));
                }
            }
        }
    }
}
