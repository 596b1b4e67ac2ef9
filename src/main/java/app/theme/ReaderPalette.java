/*
 * Both colours are fixed in the constructor. Dark alone gets the 0x1E1E1E background and 0xEEEEEE
 * text; every other value, null included, gets white with 0x222222 text.
 */
package app.theme;

import android.graphics.Color;

import app.content.ThemeName;

/**
 * The reader's colours for a theme setting: the screen background and its text. The system theme
 * reads as light.
 */
public final class ReaderPalette {
    public final ThemeName theme;
    public final int background;
    public final int content;

    public ReaderPalette(ThemeName theme) {
        this.theme = theme;
        boolean dark = theme == ThemeName.Dark;
        this.background = dark ? Color.rgb(0x1E, 0x1E, 0x1E) : Color.WHITE;
        this.content = dark ? Color.rgb(0xEE, 0xEE, 0xEE) : Color.rgb(0x22, 0x22, 0x22);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the theme alone, since both colours follow from it; hashCode agrees, giving 0
        // for a null theme.
        return o instanceof ReaderPalette && ((ReaderPalette) o).theme == theme;
    }

    @Override
    public int hashCode() {
        return theme == null ? 0 : theme.hashCode();
    }
}
