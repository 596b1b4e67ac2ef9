/*
 * value is set once and never changes; null is not rejected.
 */
package app.content;

/**
 * One option of an option list; value is what a choice hands on.
 */
public final class OptionItem {
    public final String value;

    public OptionItem(String value) {
        this.value = value;
    }
}
