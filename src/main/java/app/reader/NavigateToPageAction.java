/*
 * Coroutine body that turns a navigation request (page number, anchor, locator JSON, highlight
 * text, request id and page count) into a script that posts a navigate message inside the WebView.
 * Four shared Compose states steer it. An enabled flag gates all work, the WebView state supplies
 * the target, and the last request id and last sent key record what was already sent, so a
 * repeated run with the same inputs does nothing. Each run normalizes the inputs, checks both
 * records, updates them, then builds and evaluates the script, and it never suspends.
 */
package app.reader;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateToPageAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Integer pageNumber;

    public final String anchor;

    public final String locatorJson;

    public final String highlightText;

    public final long requestId;

    public final Integer pageCount;

    /**
     * Boolean state. When it is false the run returns at once and touches no other state.
     */
    public final MutableState enabledState;

    /**
     * Holds the last positive request id that was sent. It is read as a Number and compared as a
     * long.
     */
    public final MutableState lastRequestIdState;

    /**
     * Holds the composite key of the last request sent to the WebView; the key built on each run
     * is compared against it.
     */
    public final MutableState lastSentKeyState;

    /**
     * Holds the target WebView, or null when none is available.
     */
    public final MutableState webViewState;

    public NavigateToPageAction(Integer pageNumber, String anchor, String locatorJson, String highlightText, long requestId, Integer pageCount, MutableState enabledState, MutableState lastRequestIdState, MutableState lastSentKeyState, MutableState webViewState, Continuation completion) {
        super(2, completion);
        this.pageNumber = pageNumber;
        this.anchor = anchor;
        this.locatorJson = locatorJson;
        this.highlightText = highlightText;
        this.requestId = requestId;
        this.pageCount = pageCount;
        this.enabledState = enabledState;
        this.lastRequestIdState = lastRequestIdState;
        this.lastSentKeyState = lastSentKeyState;
        this.webViewState = webViewState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance bound to the given continuation and runs its body straight away.
        // Since the body never suspends, Unit is returned directly.
        NavigateToPageAction action = (NavigateToPageAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Passes every captured value and the same state objects to the new instance, so all
        // instances read and write shared state.
        return new NavigateToPageAction(this.pageNumber, this.anchor, this.locatorJson, this.highlightText, this.requestId, this.pageCount, this.enabledState, this.lastRequestIdState, this.lastSentKeyState, this.webViewState, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean enabled = (Boolean) this.enabledState.getValue();
        Unit unit = Unit.INSTANCE;
        if (enabled) {
            Integer pageNumber = this.pageNumber;
            // Non-positive page numbers count as absent, so 0 or -3 cannot trigger navigation on
            // their own.
            if (pageNumber == null || pageNumber.intValue() <= 0) {
                pageNumber = null;
            }
            String anchor = this.anchor;
            if (anchor == null || StringsKt.isBlank(anchor)) {
                anchor = null;
            }
            String rawLocator = this.locatorJson;
            String locatorJson;
            // The locator is trimmed before the blank check. The trimmed text is what gets hashed
            // into the key and sent.
            if (rawLocator == null || (locatorJson = StringsKt.trim(rawLocator).toString()) == null || StringsKt.isBlank(locatorJson)) {
                locatorJson = null;
            }
            String rawHighlight = this.highlightText;
            String highlightText;
            // Highlight text shorter than two characters after trimming is dropped. For example, "
            // a " trims to "a" and becomes null.
            if (rawHighlight == null || (highlightText = StringsKt.trim(rawHighlight).toString()) == null || highlightText.length() < 2) {
                highlightText = null;
            }
            // Highlight text alone is not enough. At least one of page, anchor or locator must
            // survive normalization, or nothing is sent.
            if (pageNumber != null || anchor != null || locatorJson != null) {
                long requestId = this.requestId;
                MutableState lastRequestIdState = this.lastRequestIdState;
                // a positive request id is handled only once
                if (requestId <= 0L || requestId != ((Number) lastRequestIdState.getValue()).longValue()) {
                    String requestPart = String.valueOf(requestId);
                    String pagePart = String.valueOf(pageNumber != null ? pageNumber.intValue() : 0);
                    Integer pageCount = this.pageCount;
                    String pageCountPart = String.valueOf(pageCount);
                    String anchorPart = "";
                    if (anchor != null) {
                        anchorPart = anchor;
                    }
                    String locatorPart = String.valueOf((locatorJson == null ? "" : locatorJson).hashCode());
                    String highlightPart;
                    if (highlightText == null) {
                        highlightPart = "";
                    } else {
                        highlightPart = highlightText;
                    }
                    // The parts are joined with | and no truncation (limit -1). For request 7,
                    // page 12, page count 300, no anchor, no locator and highlight "ab", the key
                    // is 7|12|300||0|ab, where the locator part is the hash of the empty string. A
                    // null page count becomes the text null.
                    String requestKey = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{requestPart, pagePart, pageCountPart, anchorPart, locatorPart, highlightPart}), "|", "", "", -1, "...", null);
                    MutableState lastSentKeyState = this.lastSentKeyState;
                    WebView webView = (WebView) this.webViewState.getValue();
                    // skip a request identical to the last one sent. Without a WebView nothing is
                    // recorded, so a later run still sends the same values.
                    if (webView != null && !requestKey.equals((String) lastSentKeyState.getValue())) {
                        // Both records are updated before the script is evaluated, so a later run
                        // with equal inputs is skipped regardless of how the page handles the
                        // message.
                        lastSentKeyState.setValue(requestKey);
                        if (requestId > 0L) {
                            // Non-positive ids are never recorded, so such requests are held back
                            // only through the key.
                            lastRequestIdState.setValue(requestId);
                        }
                        if (webView != null) {
                            int minPageCount = 1;
                            int page;
                            if (pageNumber != null) {
                                page = pageNumber;
                            } else {
                                // Without a page number the message carries page 1, which is the
                                // case when only an anchor or a locator is given.
                                page = 1;
                            }
                            String locatorLiteral = "null";
                            String anchorLiteral;
                            if (anchor != null) {
                                if (StringsKt.isBlank(anchor)) {
                                    anchor = null;
                                }
                                if (anchor != null) {
                                    // String values go into the script through
                                    // ReaderScripts.quote; absent ones become the JavaScript
                                    // literal null.
                                    anchorLiteral = ReaderScripts.quote(anchor);
                                } else {
                                    anchorLiteral = "null";
                                }
                            } else {
                                anchorLiteral = "null";
                            }
                            String highlightLiteral;
                            if (highlightText != null) {
                                if (StringsKt.isBlank(highlightText)) {
                                    highlightText = null;
                                }
                                if (highlightText != null) {
                                    highlightLiteral = ReaderScripts.quote(highlightText);
                                } else {
                                    highlightLiteral = "null";
                                }
                            } else {
                                highlightLiteral = "null";
                            }
                            if (locatorJson != null) {
                                if (StringsKt.isBlank(locatorJson)) {
                                    locatorJson = null;
                                }
                                if (locatorJson != null) {
                                    locatorLiteral = ReaderScripts.quote(locatorJson);
                                }
                            }
                            int totalPages;
                            // Page counts of 1 or less are ignored and the page itself is used as
                            // the total. For example, count 1 with page 5 gives 5, while count 300
                            // gives 300.
                            if (pageCount != null) {
                                if (pageCount.intValue() <= 1) {
                                    pageCount = null;
                                }
                                if (pageCount != null) {
                                    totalPages = pageCount;
                                } else {
                                    totalPages = page >= 1 ? page : minPageCount;
                                }
                            } else {
                                totalPages = page >= 1 ? page : minPageCount;
                            }
                            // The script posts one object to the page's own window with target
                            // origin '*'. page and pageNumber share a value, as do pageCount and
                            // totalPages, and the anchor fills four keys. The locator is sent as
                            // text and is also parsed with JSON.parse inside a try block, becoming
                            // null when it is absent or not valid JSON.
                            String javascript = new StringBuilder().append("\n        (function(){\n          var anchor=").append(anchorLiteral).append(";\n          var highlightText=").append(highlightLiteral).append(";\n          window.postMessage({\n            type:'ketabnow.android.navigate',\n            pageNumber:").append(page).append(",\n            page:").append(page).append(",\n            pageCount:").append(totalPages).append(",\n            totalPages:").append(totalPages).append(",\n            anchor:anchor,\n            blockId:anchor,\n            pageBlockId:anchor,\n            fragment:anchor,\n            highlightText:highlightText,\n            locatorJson:").append(locatorLiteral).append(",\n            locator:(function(){try{return ").append(locatorLiteral).append("?JSON.parse(").append(locatorLiteral).append("):null;}catch(e){return null;}})(),\n            requestId:").append(requestId).append(",\n            source:'android-native-navigation'\n          },'*');\n        })();\n    ").toString();
                            // trimIndent strips the common leading whitespace before evaluation.
                            // The null callback means the script's result is not read.
                            webView.evaluateJavascript(StringsKt.trimIndent(javascript), null);
                        }
                    }
                }
            }
        }
        return unit;
    }
}
