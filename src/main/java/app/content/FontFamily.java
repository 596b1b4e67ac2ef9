/*
 * valueOf matches these constant names exactly, including case.
 */
package app.content;

/**
 * Reader setting: the reading font.
 */
public enum FontFamily {
    Vazirmatn, BNazanin
}
