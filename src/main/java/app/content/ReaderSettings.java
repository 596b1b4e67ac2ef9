/*
 * An immutable set of reader display options: font scale and line height, font, theme, three
 * on/off toggles, page turn mode and direction, layout, page number mode and pagination engine.
 * Both constructors and create reject a null for any of the seven object fields, while the two
 * floats are taken without range checks. copy$default derives a new instance from an existing one
 * under a bit mask. equals, hashCode and toString compare, hash and print all twelve fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderSettings {
    public final float fontScale;
    public final float lineHeight;
    public final FontFamily fontFamily;
    public final ThemeName themeMode;
    public final boolean showPageNumbers;
    public final boolean showProgress;
    public final boolean fullScreen;
    public final AlignMode pageTurnMode;
    public final PageTurnDirection pageTurnDirection;
    public final LayoutMode pageLayoutMode;
    public final HeaderMode flowPageNumberMode;
    public final PaginationVersion paginationEngine;

    /**
     * checkNotNullParameter throws at the first null argument, naming it, before any field is set.
     */
    public ReaderSettings(float fontScale, float lineHeight, FontFamily fontFamily, ThemeName themeName, boolean showPageNumbers, boolean showProgress, boolean fullScreen, AlignMode alignMode, PageTurnDirection pageTurnDirection, LayoutMode layoutMode, HeaderMode headerMode, PaginationVersion paginationVersion) {
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        Intrinsics.checkNotNullParameter(themeName, "themeMode");
        Intrinsics.checkNotNullParameter(alignMode, "pageTurnMode");
        Intrinsics.checkNotNullParameter(pageTurnDirection, "pageTurnDirection");
        Intrinsics.checkNotNullParameter(layoutMode, "pageLayoutMode");
        Intrinsics.checkNotNullParameter(headerMode, "flowPageNumberMode");
        Intrinsics.checkNotNullParameter(paginationVersion, "paginationEngine");
        this.fontScale = fontScale;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.themeMode = themeName;
        this.showPageNumbers = showPageNumbers;
        this.showProgress = showProgress;
        this.fullScreen = fullScreen;
        this.pageTurnMode = alignMode;
        this.pageTurnDirection = pageTurnDirection;
        this.pageLayoutMode = layoutMode;
        this.flowPageNumberMode = headerMode;
        this.paginationEngine = paginationVersion;
    }

    /**
     * The no-argument form goes through the checked constructor, so its defaults pass the same
     * null checks. Copying it through copy$default with mask 2047 gives an equal instance.
     */
    public ReaderSettings() {
        this(0.85f, 1.7f, FontFamily.Vazirmatn, ThemeName.System, true, true, false, AlignMode.Vertical, PageTurnDirection.NextFromLeft, LayoutMode.Separate, HeaderMode.CombinedHeader, PaginationVersion.Legacy);
    }

    /**
     * copy$default builds its result through this method, so copies face the same null checks.
     */
    public static ReaderSettings create(float fontScale, float lineHeight, FontFamily fontFamily, ThemeName themeName, boolean showPageNumbers, boolean showProgress, boolean fullScreen, AlignMode alignMode, PageTurnDirection pageTurnDirection, LayoutMode layoutMode, HeaderMode headerMode, PaginationVersion paginationVersion) {
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        Intrinsics.checkNotNullParameter(themeName, "themeMode");
        Intrinsics.checkNotNullParameter(alignMode, "pageTurnMode");
        Intrinsics.checkNotNullParameter(pageTurnDirection, "pageTurnDirection");
        Intrinsics.checkNotNullParameter(layoutMode, "pageLayoutMode");
        Intrinsics.checkNotNullParameter(headerMode, "flowPageNumberMode");
        Intrinsics.checkNotNullParameter(paginationVersion, "paginationEngine");
        return new ReaderSettings(fontScale, lineHeight, fontFamily, themeName, showPageNumbers, showProgress, fullScreen, alignMode, pageTurnDirection, layoutMode, headerMode, paginationVersion);
    }

    // Each set bit in the mask keeps the current value; flowPageNumberMode otherwise resets to CombinedHeader.
    public static ReaderSettings copy$default(ReaderSettings readerSettings, float f, float f2, FontFamily fontFamily, ThemeName themeName, boolean z, boolean z2, boolean z3, AlignMode alignMode, LayoutMode layoutMode, int i) {
        float f3;
        float f4;
        FontFamily fontFamily2;
        ThemeName themeName2;
        boolean z4;
        boolean z5;
        boolean z6;
        AlignMode alignMode2;
        HeaderMode headerMode2;
        // Bit values: 1 fontScale, 2 lineHeight, 4 fontFamily, 8 themeMode, 16 showPageNumbers, 32
        // showProgress, 64 fullScreen, 128 pageTurnMode, 512 pageLayoutMode, 1024
        // flowPageNumberMode.
        if ((i & 1) != 0) {
            f3 = readerSettings.fontScale;
        } else {
            f3 = f;
        }
        if ((i & 2) != 0) {
            f4 = readerSettings.lineHeight;
        } else {
            f4 = f2;
        }
        if ((i & 4) != 0) {
            fontFamily2 = readerSettings.fontFamily;
        } else {
            fontFamily2 = fontFamily;
        }
        if ((i & 8) != 0) {
            themeName2 = readerSettings.themeMode;
        } else {
            themeName2 = themeName;
        }
        if ((i & 16) != 0) {
            z4 = readerSettings.showPageNumbers;
        } else {
            z4 = z;
        }
        if ((i & 32) != 0) {
            z5 = readerSettings.showProgress;
        } else {
            z5 = z2;
        }
        if ((i & 64) != 0) {
            z6 = readerSettings.fullScreen;
        } else {
            z6 = z3;
        }
        if ((i & 128) != 0) {
            alignMode2 = readerSettings.pageTurnMode;
        } else {
            alignMode2 = alignMode;
        }
        // pageTurnDirection is copied from the source whatever the mask, as is paginationEngine at
        // the end; neither has a parameter here.
        PageTurnDirection pageTurnDirection2 = readerSettings.pageTurnDirection;
        LayoutMode pageLayoutMode = (i & 512) != 0 ? readerSettings.pageLayoutMode : layoutMode;
        // With a mask of 2046 every bit except 1 is set, so the result takes fontScale from f and
        // everything else from the source. A mask of 1023 keeps everything except
        // flowPageNumberMode, which becomes CombinedHeader.
        if ((i & 1024) != 0) {
            headerMode2 = readerSettings.flowPageNumberMode;
        } else {
            headerMode2 = HeaderMode.CombinedHeader;
        }
        // If a bit is clear and its object argument is null, the null check in create fails.
        // Callers must pass real values for the fields they change.
        return create(f3, f4, fontFamily2, themeName2, z4, z5, z6, alignMode2, pageTurnDirection2, pageLayoutMode, headerMode2, readerSettings.paginationEngine);
    }

    /**
     * Returns false at the first field that differs, checking the fields in declaration order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderSettings)) {
            return false;
        }
        ReaderSettings readerSettings = (ReaderSettings) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with the bit-based float hashing below.
        if (Float.compare(this.fontScale, readerSettings.fontScale) != 0) {
            return false;
        }
        if (Float.compare(this.lineHeight, readerSettings.lineHeight) != 0) {
            return false;
        }
        // The object fields are compared by reference with !=, not with equals().
        if (this.fontFamily != readerSettings.fontFamily) {
            return false;
        }
        if (this.themeMode != readerSettings.themeMode) {
            return false;
        }
        if (this.showPageNumbers != readerSettings.showPageNumbers) {
            return false;
        }
        if (this.showProgress != readerSettings.showProgress) {
            return false;
        }
        if (this.fullScreen != readerSettings.fullScreen) {
            return false;
        }
        if (this.pageTurnMode != readerSettings.pageTurnMode) {
            return false;
        }
        if (this.pageTurnDirection != readerSettings.pageTurnDirection) {
            return false;
        }
        if (this.pageLayoutMode != readerSettings.pageLayoutMode) {
            return false;
        }
        if (this.flowPageNumberMode != readerSettings.flowPageNumberMode) {
            return false;
        }
        if (this.paginationEngine != readerSettings.paginationEngine) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash in steps of 31 over all twelve fields. Float.hashCode(x) equals
        // Float.floatToIntBits(x), so both floats hash the same way. Each boolean adds 1231 for
        // true or 1237 for false, the Boolean.hashCode values.
        int hashCode = Float.floatToIntBits(this.fontScale) * 31;
        int w = (hashCode + Float.hashCode(this.lineHeight)) * 31;
        int hashCode2 = (this.fontFamily.hashCode() + w) * 31;
        int hashCode3 = ((((this.themeMode.hashCode() + hashCode2) * 31 + (this.showPageNumbers ? 1231 : 1237)) * 31 + (this.showProgress ? 1231 : 1237)) * 31 + (this.fullScreen ? 1231 : 1237)) * 31;
        int hashCode4 = (this.pageTurnMode.hashCode() + hashCode3) * 31;
        int hashCode5 = (this.pageTurnDirection.hashCode() + hashCode4) * 31;
        int hashCode6 = (this.pageLayoutMode.hashCode() + hashCode5) * 31;
        int hashCode7 = (this.flowPageNumberMode.hashCode() + hashCode6) * 31;
        return this.paginationEngine.hashCode() + hashCode7;
    }

    @Override
    public final String toString() {
        // Lists all twelve fields by name, in declaration order.
        return "ReaderSettings(fontScale=" + this.fontScale + ", lineHeight=" + this.lineHeight + ", fontFamily=" + this.fontFamily + ", themeMode=" + this.themeMode + ", showPageNumbers=" + this.showPageNumbers + ", showProgress=" + this.showProgress + ", fullScreen=" + this.fullScreen + ", pageTurnMode=" + this.pageTurnMode + ", pageTurnDirection=" + this.pageTurnDirection + ", pageLayoutMode=" + this.pageLayoutMode + ", flowPageNumberMode=" + this.flowPageNumberMode + ", paginationEngine=" + this.paginationEngine + ")";
    }
}
