/*
 * Bundles six unrelated callbacks into one Function1 class: caseIndex is fixed at construction and
 * selects the branch of invoke. That branch decides how the three captured objects and the input
 * are cast. The branches load a url into a WebView, keep or discard a captured image file, and
 * fill list and row scopes with a header plus one entry per item. Others install callbacks in a
 * DisposableEffect, detect vertical swipes from touch events, and substitute images into an image
 * state. Each caseIndex must be paired with objects of the types its branch casts to, or invoke
 * throws ClassCastException.
 */
package app.reader;

import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import app.callbacks.CallbackHolder;
import app.host.HostActivity;
import app.install.CachedFile;
import app.lists.HeaderItem;
import app.lists.ItemContentType;
import app.lists.ListItemContent;
import app.lists.TitleHeader;
import app.settings.ui.CallbackDisposer;
import app.settings.ui.RowItemContent;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionLambda implements Function1 {

    /**
     * Values 0 to 5 select a named case; any other value falls through to the default image-state
     * branch.
     */
    public final int caseIndex;

    public final Object captured0;

    public final Object captured1;

    public final Object captured2;

    /**
     * Argument order maps straight to captured0, captured1 and captured2; the three-argument
     * overload at the bottom stores its arguments in a different order.
     */
    public ActionLambda(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured0 = first;
        this.captured1 = second;
        this.captured2 = third;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                String url = (String) this.captured0;
                n0.y0_2 firstState = (n0.y0_2) captured1;
                n0.y0_2 secondState = (n0.y0_2) this.captured2;
                WebView view = (WebView) input;
                Intrinsics.checkNotNullParameter(view, "view");
                // the tag remembers which url the view already shows
                if (!Intrinsics.areEqual(view.getTag(), url)) {
                    // Both holders are reset to false only when a new url is about to load. A
                    // repeated call whose url already sits in the tag touches neither the holders
                    // nor the view.
                    Boolean falseValue = Boolean.FALSE;
                    firstState.setValue(falseValue);
                    secondState.setValue(falseValue);
                    view.setTag(url);
                    view.loadUrl(url);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HostActivity activity = (HostActivity) this.captured0;
                n0.y0_2 pendingFile = (n0.y0_2) captured1;
                n0.y0_2 attachments = (n0.y0_2) this.captured2;
                boolean success = (Boolean) input;
                // The pending file is read and cleared before the checks, so the holder is empty
                // afterwards whether the file is kept or deleted.
                File value = (File) pendingFile.getValue();
                pendingFile.setValue(null);
                // The file is kept only on success with a regular file of at least one byte; a
                // zero-length file on success goes to the delete branch.
                if (success && value != null && value.isFile() && value.length() > 0L) {
                    Uri uri = FileProvider.d(activity, value);
                    List current = (List) attachments.getValue();
                    Intrinsics.checkNotNull(uri);
                    String name = value.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    Long length = value.length();
                    // CollectionsKt.plus builds a new list with the entry appended, so the holder
                    // receives a fresh list rather than a mutated one.
                    attachments.setValue(CollectionsKt.plus(current, new CachedFile("image", uri, name, "image/jpeg", length, value)));
                } else if (value != null) {
                    value.delete();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                List items = (List) this.captured0;
                Function0 onHeader = (Function0) captured1;
                Function1 onItem = (Function1) this.captured2;
                w.g_2 scope = (w.g_2) input;
                Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                // The header is added before the items, so it always sits at the first position of
                // the scope.
                HeaderItem header = new HeaderItem(0, onHeader);
                scope.item(new v0.a_2(640308931, header, true));
                int size = items.size();
                ItemContentType contentType = new ItemContentType(0, items);
                ListItemContent content = new ListItemContent(items, onItem, 0);
                // One entry is added per element of items; an empty list yields only the header.
                scope.Y0(size, null, contentType, new v0.a_2(-632812321, content, true));
                return Unit.INSTANCE;
            }
            case 3: {
                // captured1 holds the list and captured0 the selected string, matching the
                // three-argument constructor at the bottom.
                List items = (List) captured1;
                String selected = (String) this.captured0;
                Function1 onSelect = (Function1) this.captured2;
                w.g_2 scope = (w.g_2) input;
                Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                TitleHeader header = new TitleHeader(selected, 2, onSelect);
                scope.item(new v0.a_2(1437190361, header, true));
                int size = items.size();
                ItemContentType contentType = new ItemContentType(5, items);
                RowItemContent content = new RowItemContent(items, selected, onSelect, 0);
                scope.Y0(size, null, contentType, new v0.a_2(-632812321, content, true));
                return Unit.INSTANCE;
            }
            case 4: {
                CallbackHolder holder = (CallbackHolder) this.captured0;
                Function0 primary = (Function0) captured1;
                Function0 secondary = (Function0) this.captured2;
                Intrinsics.checkNotNullParameter((n0.g0_2) input, "$this$DisposableEffect");
                // The callbacks are stored on the holder when the effect starts; ValueSupplier
                // case 3 later reads holder.primary from that same holder.
                holder.primary = primary;
                holder.secondary = secondary;
                return new CallbackDisposer(holder, primary, secondary, 0);
            }
            case 5: {
                Function0 onSwipe = (Function0) this.captured0;
                n0.b1_2 startX = (n0.b1_2) captured1;
                n0.b1_2 startY = (n0.b1_2) this.captured2;
                MotionEvent event = (MotionEvent) input;
                Intrinsics.checkNotNullParameter(event, "event");
                int actionMasked = event.getActionMasked();
                // ACTION_MOVE and any other action fall into neither branch and are ignored.
                if (actionMasked != MotionEvent.ACTION_DOWN) {
                    if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                        // Example: with deltaX 40 and deltaY 60, 60 >= 48 and 60 > 40 × 1.25 = 50,
                        // so onSwipe runs. With deltaX 50 the limit becomes 62.5 and nothing
                        // happens.
                        float deltaX = event.getX() - startX.h();
                        float deltaY = event.getY() - startY.h();
                        // a mostly vertical move of at least 48 px counts as a swipe
                        if (Math.abs(deltaY) >= 48.0F && Math.abs(deltaY) > Math.abs(deltaX) * 1.25F) {
                            onSwipe.invoke();
                        }
                    }
                } else {
                    startX.i(event.getX());
                    startY.i(event.getY());
                }
                // Returns Boolean.FALSE for every event, swipe or not.
                return Boolean.FALSE;
            }
            default: {
                l1.b_2 loadingImage = (l1.b_2) this.captured0;
                l1.c_2 missingDataImage = (l1.c_2) captured1;
                l1.b_2 errorImage = (l1.b_2) this.captured2;
                s4.g_2 state = (s4.g_2) input;
                // swaps in the images to show while loading and on failure
                if (state instanceof s4.e_2) {
                    // A state of type s4.e_2 is replaced by a new one built from loadingImage,
                    // dropping whatever it held.
                    state = new s4.e_2(loadingImage);
                } else if (state instanceof s4.d_2) {
                    s4.d_2 failed = (s4.d_2) state;
                    state = failed;
                    c5.e_2 result = failed.b;
                    if (result.c instanceof c5.l_2) {
                        // When result.c is a c5.l_2 but missingDataImage is null, the original
                        // failed state is returned unchanged.
                        if (missingDataImage != null) {
                            state = new s4.d_2(missingDataImage, result);
                        }
                    } else {
                        // Every other failure gets errorImage, even when errorImage is null.
                        state = new s4.d_2(errorImage, result);
                    }
                }
                // States of any other type pass through unchanged.
                return state;
            }
        }
    }

    /**
     * Fixes caseIndex to 3 and puts the list into captured1 and the selected string into
     * captured0, which is the order case 3 reads them in.
     */
    public ActionLambda(List items, String selected, Function1 onSelect) {
        this.caseIndex = 3;
        this.captured1 = items;
        this.captured0 = selected;
        this.captured2 = onSelect;
    }
}
