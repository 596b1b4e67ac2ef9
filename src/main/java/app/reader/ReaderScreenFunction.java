/*
 * Acts as a Function2 whose invoke re-renders the reader screen: it casts the first argument to
 * the n0.p_2 composer type and the second to Number, then calls ReaderScreen.render with the
 * stored values. No field changes after construction, so repeated invokes pass identical arguments
 * apart from the composer.
 */
package app.reader;

import java.util.List;

import app.content.ReaderSettings;
import app.ui.ReaderScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of ReaderScreen.render plus the three changed masks, so invoke can repeat the
 * call with the composer it receives. classId is stored, but both switch branches make the same
 * call.
 */
public final class ReaderScreenFunction implements Function2 {
    /**
     * Read only by the switch in invoke; it is the last constructor parameter, though it is stored
     * first.
     */
    public final int classId;
    public final String bookId;
    public final int contentVersion;
    public final int keyVersion;
    public final boolean preferFull;
    public final ReaderSettings settings;
    public final String title;
    public final Integer startPage;
    public final Integer pageCount;
    public final long timestamp;
    public final String locator;
    public final String coverUrl;
    public final String fontName;
    public final int version;
    public final String token;
    public final long fontSize;
    public final long lineSpacing;
    public final List chapters;
    public final z0.o_2 modifier;
    public final Function0 onBack;
    public final Function2 onPageChange;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function1 onLoad;
    public final Function1 onEvent;
    /**
     * The three masks are kept as given; only changed is altered, by OR-ing in 1, when invoke
     * builds the flags for render.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameters follow render's argument order with the composer left out, then the three masks
     * and finally classId; many neighbours share a type (int, long, String, Function1), so a
     * swapped argument compiles without error.
     */
    public ReaderScreenFunction(String bookId, int contentVersion, int keyVersion, boolean preferFull,
            ReaderSettings settings, String title, Integer startPage, Integer pageCount, long timestamp, String locator,
            String coverUrl, String fontName, int version, String token, long fontSize, long lineSpacing, List chapters,
            z0.o_2 modifier, Function0 onBack, Function2 onPageChange, Function0 onRetry, Function0 onDismiss,
            Function1 onLoad, Function1 onEvent, int changed, int changed1, int changed2, int classId) {
        this.classId = classId;
        this.bookId = bookId;
        this.contentVersion = contentVersion;
        this.keyVersion = keyVersion;
        this.preferFull = preferFull;
        this.settings = settings;
        this.title = title;
        this.startPage = startPage;
        this.pageCount = pageCount;
        this.timestamp = timestamp;
        this.locator = locator;
        this.coverUrl = coverUrl;
        this.fontName = fontName;
        this.version = version;
        this.token = token;
        this.fontSize = fontSize;
        this.lineSpacing = lineSpacing;
        this.chapters = chapters;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onPageChange = onPageChange;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onEvent = onEvent;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * The composer comes only from the caller; the second argument must be a Number, or the cast
     * throws ClassCastException before render runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        n0.p_2 composer = (n0.p_2) obj;
        switch (this.classId) {
            case 0: {
                ((Number) obj2).intValue();
                // changed | 1 sets the lowest bit before n0.d_2.Z: a stored 6 becomes 7, while 7
                // stays 7; changed1 and changed2 go through Z without that bit.
                int changedFlags = n0.d_2.Z(this.changed | 1);
                int changedFlags1 = n0.d_2.Z(this.changed1);
                int changedFlags2 = n0.d_2.Z(this.changed2);
                ReaderScreen.render(this.bookId, this.contentVersion, this.keyVersion, this.preferFull, this.settings,
                        this.title, this.startPage, this.pageCount, this.timestamp, this.locator, this.coverUrl,
                        this.fontName, this.version, this.token, this.fontSize, this.lineSpacing, this.chapters,
                        this.modifier, this.onBack, this.onPageChange, this.onRetry, this.onDismiss, this.onLoad,
                        this.onEvent, composer, changedFlags, changedFlags1, changedFlags2);
                break;
            }
            default: {
                ((Number) obj2).intValue();
                int changedFlags = n0.d_2.Z(this.changed | 1);
                int changedFlags1 = n0.d_2.Z(this.changed1);
                int changedFlags2 = n0.d_2.Z(this.changed2);
                ReaderScreen.render(this.bookId, this.contentVersion, this.keyVersion, this.preferFull, this.settings,
                        this.title, this.startPage, this.pageCount, this.timestamp, this.locator, this.coverUrl,
                        this.fontName, this.version, this.token, this.fontSize, this.lineSpacing, this.chapters,
                        this.modifier, this.onBack, this.onPageChange, this.onRetry, this.onDismiss, this.onLoad,
                        this.onEvent, composer, changedFlags, changedFlags1, changedFlags2);
                break;
            }
        }
        // Returns Unit whatever classId holds, so callers get no result from the render.
        return Unit.INSTANCE;
    }
}
