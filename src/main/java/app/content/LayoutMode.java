/*
 * Separate has ordinal 0 and Continuous has ordinal 1; reordering the constants changes both.
 */
package app.content;

/**
 * Reader setting: how Word pages are laid out: each on its own card, or running on (pageLayoutMode).
 */
public enum LayoutMode {
    Separate, Continuous
}
