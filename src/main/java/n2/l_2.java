package n2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.content.BookConfig;
import app.install.ReaderSession;
import app.reader.BookParser;
import app.source.ContentSource;
import app.ui.notes.VoiceNoteRecorder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

import org.json.JSONObject;

/**
 * Static members R8 merged into one class: the reader screen's helpers, the JSON readers of the
 * page's events, and kotlin's list builder.
 */
public final class l_2 {
    /** Opens the search panel with its field focused. */
    public static void D(MutableState searchPanelVisible, MutableState searchFieldFocused) {
        searchPanelVisible.setValue(true);
        searchFieldFocused.setValue(true);
    }

    /** Closes the search and bookmark sheets and shows the given content. */
    public static void C(ReaderSession session, MutableState searchSheetVisible, MutableState bookmarksSheetVisible, MutableState contentSource, ContentSource source) {
        searchSheetVisible.setValue(false);
        bookmarksSheetVisible.setValue(false);
        contentSource.setValue(source);
    }

    /** Goes to the page (moved by the page offset); a page past the free pages of a locked book opens the unlock dialog instead. */
    public static void d(int pageOffset, ReaderSession session, BookConfig bookConfig, State unlocked, MutableState unlockDialogVisible, int page) {
        int target = page + pageOffset;
        if (target > bookConfig.freePageCount && !Boolean.TRUE.equals(unlocked.getValue())) {
            unlockDialogVisible.setValue(true);
            return;
        }
        session.goToPage(target);
    }

    /** Stops the recorder and empties the note draft. */
    public static void c(VoiceNoteRecorder recorder, MutableState text, MutableState recording, MutableState audioPath, MutableState duration, MutableState error) {
        recorder.cancel();
        text.setValue("");
        recording.setValue(false);
        audioPath.setValue(null);
        duration.setValue(null);
        error.setValue(null);
    }

    public static void m(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static void x(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static String M0(JSONObject object, String... keys) {
        return BookParser.firstNonBlankString(object, keys);
    }

    public static Integer L0(JSONObject object, String... keys) {
        return BookParser.firstPositiveInt(object, keys);
    }

    /** The first key that holds a number, as a Float; null if none does. */
    public static Float K0(JSONObject object, String... keys) {
        for (String key : keys) {
            Object value = object.opt(key);
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
        }
        return null;
    }

    /** The first key that holds a boolean; null if none does. */
    public static Boolean J0(JSONObject object, String... keys) {
        for (String key : keys) {
            Object value = object.opt(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        }
        return null;
    }

    public static ListBuilder x0() { return (ListBuilder) CollectionsKt.createListBuilder(); }

    public static List l0(List builder) { return CollectionsKt.build(builder); }

    /** Compose's Image(painter, contentDescription, modifier), which R8 parked here. */
    public static void Q(l1.c_2 painter, String contentDescription, z0.o_2 modifier, Object alignment, Object contentScale, float alpha, n0.p_2 composer, int changed, int dflt) { androidx.compose.foundation.ImageKt.Image(painter, contentDescription, modifier, composer, changed); }
}
