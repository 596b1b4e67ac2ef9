/*
 * Static helpers that the reader screen calls with its own state holders; they keep no state of
 * their own. They flip panel and sheet visibility, send page jumps through the free-page check,
 * reset the voice-note draft, and read loosely typed numbers and flags out of event JSON by trying
 * several key names in turn.
 */
package app.install;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.content.BookConfig;
import app.source.ContentSource;
import app.ui.notes.VoiceNoteRecorder;

import org.json.JSONObject;

/**
 * The reader screen's helpers and the JSON readers of the page's events.
 */
public final class ReaderScreenHelpers {
    /** Opens the search panel with its field focused. */
    public static void openSearch(MutableState searchPanelVisible, MutableState searchFieldFocused) {
        searchPanelVisible.setValue(true);
        searchFieldFocused.setValue(true);
    }

    /** Closes the search and bookmark sheets and shows the given content. */
    public static void showContent(ReaderSession session, MutableState searchSheetVisible, MutableState bookmarksSheetVisible, MutableState contentSource, ContentSource source) {
        searchSheetVisible.setValue(false);
        bookmarksSheetVisible.setValue(false);
        contentSource.setValue(source);
    }

    /** Goes to the page (moved by the page offset); a page past the free pages of a locked book opens the unlock dialog instead. */
    public static void goToPage(int pageOffset, ReaderSession session, BookConfig bookConfig, State unlocked, MutableState unlockDialogVisible, int page) {
        int target = page + pageOffset;
        // Boolean.TRUE.equals treats both null and false as locked. With 20 free pages, page 20
        // plus offset 1 gives 21, which opens the dialog until unlocked holds true. Targets from 1
        // to 20 always navigate.
        if (target > bookConfig.freePageCount && !Boolean.TRUE.equals(unlocked.getValue())) {
            unlockDialogVisible.setValue(true);
            return;
        }
        session.goToPage(target);
    }

    /** Stops the recorder and empties the note draft. */
    public static void clearNoteDraft(VoiceNoteRecorder recorder, MutableState text, MutableState recording, MutableState audioPath, MutableState duration, MutableState error) {
        // cancel comes first, so the recorder has stopped before its path and duration are
        // cleared.
        recorder.cancel();
        text.setValue("");
        recording.setValue(false);
        audioPath.setValue(null);
        duration.setValue(null);
        error.setValue(null);
    }

    public static void setVisible(MutableState state, boolean visible) {
        state.setValue(visible);
    }

    /** The first key that holds a number, as a Float; null if none does. */
    public static Float firstFloat(JSONObject object, String... keys) {
        for (String key : keys) {
            Object value = object.opt(key);
            // opt gives null for a missing key, and a number stored as a string is not a Number.
            // So {"x":"3","y":2}, with keys x and then y, gives 2.0.
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
        }
        return null;
    }

    /** The first key that holds a boolean; null if none does. */
    public static Boolean firstBoolean(JSONObject object, String... keys) {
        for (String key : keys) {
            Object value = object.opt(key);
            // Only real JSON booleans count, so the string "true" is skipped and the next key is
            // tried.
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        }
        return null;
    }
}
