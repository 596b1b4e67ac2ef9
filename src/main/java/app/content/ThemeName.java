/*
 * Inside this enum, System names the constant, which hides java.lang.System.
 */
package app.content;

/**
 * Reader setting: the reader's colour theme.
 */
public enum ThemeName {
    System, Light, Dark
}
