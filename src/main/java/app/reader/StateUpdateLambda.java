/*
 * Packs many small callbacks over a single state holder into one Function1, chosen by caseIndex.
 * The setters store a string, an IndexedEntry or an updated ReaderSettings, and a remover deletes
 * a cached file and drops its list entry. One case is a DisposableEffect that returns a
 * StateDisposer, and predicates decide whether an Annotation or Bookmark passes the current
 * filter. Every case reads or writes the same state, so the value held must have the type the
 * chosen case casts to.
 */
package app.reader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.content.Annotation;
import app.content.Bookmark;
import app.content.ReaderSettings;

import app.effects.StateDisposer;

import app.install.CachedFile;

import app.settings.ui.IndexedEntry;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import n0.i2_2;

public final class StateUpdateLambda implements Function1 {

    /**
     * Values 0 to 19 name cases; any other value runs the default settings update.
     */
    public final int caseIndex;

    public final n0.y0_2 state;

    public StateUpdateLambda(n0.y0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        n0.y0_2 state = this.state;
        switch (caseIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter((n0.g0_2) input, "$this$DisposableEffect");
                return new StateDisposer(4, state);
            }
            case 1: {
                int index = (Integer) input;
                // getOrNull returns null for an index outside the list, so a bad index deletes no
                // file.
                CachedFile removed = (CachedFile) CollectionsKt.getOrNull((List) state.getValue(), index);
                if (removed != null) {
                    File file = removed.file;
                    if (file != null) {
                        file.delete();
                    }
                }
                // The list is read again and rebuilt rather than mutated, so the holder gets a new
                // list. With [a, b, c] and index 1, the file of b is deleted and the state becomes
                // [a, c]; an out-of-range index yields an equal copy.
                Iterable entries = (List) state.getValue();
                ArrayList list = new ArrayList<>();
                int position = 0;
                for (Object entry : entries) {
                    int nextPosition = position + 1;
                    // position only turns negative after wrapping past Integer.MAX_VALUE, which
                    // the Kotlin helper reports as an index overflow.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (position != index) {
                        list.add(entry);
                    }
                    position = nextPosition;
                }
                state.setValue(list);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) input;
                // Cases 2, 3, 4, 13 and 16 are identical non-null string setters; cases 15 and 18
                // accept null.
                Intrinsics.checkNotNullParameter(text, "it");
                state.setValue(text);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) input;
                Intrinsics.checkNotNullParameter(text, "it");
                state.setValue(text);
                return Unit.INSTANCE;
            }
            case 4: {
                String text = (String) input;
                Intrinsics.checkNotNullParameter(text, "it");
                state.setValue(text);
                return Unit.INSTANCE;
            }
            case 5: {
                Annotation annotation = (Annotation) input;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                String kind = annotation.type;
                // Ordinal 0 passes everything, 1 passes all but type "highlight", 2 passes only
                // "highlight" and 3 passes nothing. Any later ordinal throws
                // NoWhenBranchMatchedException. Case 6 repeats this exactly.
                int ordinal = ((IndexedEntry) state.getValue()).ordinal();
                boolean visible = true;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            visible = Intrinsics.areEqual(kind, "highlight");
                        } else {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            visible = false;
                        }
                    } else if (Intrinsics.areEqual(kind, "highlight")) {
                        visible = false;
                    }
                }
                return visible;
            }
            case 6: {
                Annotation annotation = (Annotation) input;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                String kind = annotation.type;
                int ordinal = ((IndexedEntry) state.getValue()).ordinal();
                boolean visible = true;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            visible = Intrinsics.areEqual(kind, "highlight");
                        } else {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            visible = false;
                        }
                    } else if (Intrinsics.areEqual(kind, "highlight")) {
                        visible = false;
                    }
                }
                return visible;
            }
            case 7: {
                Annotation annotation = (Annotation) input;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                i2_2 current = state;
                // A null group means no filter, so every annotation passes. Otherwise only an
                // equal color passes.
                return (String) current.getValue() == null || Intrinsics.areEqual(annotation.color, (String) current.getValue());
            }
            case 8: {
                // The bookmark itself is only null-checked; every bookmark passes while the filter
                // is All or Bookmarks, and case 11 is the same.
                Intrinsics.checkNotNullParameter((Bookmark) input, "it");
                i2_2 current = state;
                return (IndexedEntry) current.getValue() == IndexedEntry.All
                        || (IndexedEntry) current.getValue() == IndexedEntry.Bookmarks;
            }
            case 9: {
                // All bookmarks pass while the state holds null, and none pass once it holds any
                // string; case 12 is the same.
                Intrinsics.checkNotNullParameter((Bookmark) input, "it");
                return (String) state.getValue() == null;
            }
            case 10: {
                Annotation annotation = (Annotation) input;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                i2_2 current = state;
                // This is the same color test as case 7. With the state "yellow", an annotation
                // colored "yellow" passes and one with a null color does not.
                return (String) current.getValue() == null || Intrinsics.areEqual(annotation.color, (String) current.getValue());
            }
            case 11: {
                Intrinsics.checkNotNullParameter((Bookmark) input, "it");
                i2_2 current = state;
                return (IndexedEntry) current.getValue() == IndexedEntry.All
                        || (IndexedEntry) current.getValue() == IndexedEntry.Bookmarks;
            }
            case 12: {
                Intrinsics.checkNotNullParameter((Bookmark) input, "it");
                return (String) state.getValue() == null;
            }
            case 13: {
                String text = (String) input;
                Intrinsics.checkNotNullParameter(text, "it");
                state.setValue(text);
                return Unit.INSTANCE;
            }
            case 14: {
                IndexedEntry entry = (IndexedEntry) input;
                Intrinsics.checkNotNullParameter(entry, "it");
                state.setValue(entry);
                return Unit.INSTANCE;
            }
            case 15: {
                // Unlike the other string setters this one skips the null check, so a null input
                // clears the state.
                state.setValue((String) input);
                return Unit.INSTANCE;
            }
            case 16: {
                String text = (String) input;
                Intrinsics.checkNotNullParameter(text, "it");
                state.setValue(text);
                return Unit.INSTANCE;
            }
            case 17: {
                IndexedEntry entry = (IndexedEntry) input;
                Intrinsics.checkNotNullParameter(entry, "it");
                state.setValue(entry);
                return Unit.INSTANCE;
            }
            case 18: {
                state.setValue((String) input);
                return Unit.INSTANCE;
            }
            case 19: {
                // Only the first settings value changes; the 0.0F in the second slot is ignored
                // because its mask bit is set.
                float floatValue = (Float) input;
                // the mask keeps every setting except the first one
                state.setValue(ReaderSettings.copy$default((ReaderSettings) state.getValue(), floatValue, 0.0F, null, null,
                        false, false, false, null, null, 4094));
                return Unit.INSTANCE;
            }
            default: {
                // Mirror of case 19: the first slot's 0.0F is ignored and the float replaces the
                // second setting.
                float floatValue = (Float) input;
                // the mask keeps every setting except the second one
                state.setValue(ReaderSettings.copy$default((ReaderSettings) state.getValue(), 0.0F, floatValue, null, null,
                        false, false, false, null, null, 4093));
                return Unit.INSTANCE;
            }
        }
    }
}
