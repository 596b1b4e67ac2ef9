/*
 * Holds a printed-page number, label and visibility flag as an immutable value with field-wise
 * equality and hash.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PrintedPageMeta {
    public final Integer number;
    public final String label;
    /**
     * A primitive boolean, unlike number and label, which may be null.
     */
    public final boolean visible;

    public PrintedPageMeta(Integer number, String label, boolean visible) {
        this.number = number;
        this.label = label;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrintedPageMeta)) {
            return false;
        }
        PrintedPageMeta other = (PrintedPageMeta) o;
        if (!Intrinsics.areEqual(number, other.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        return visible == other.visible;
    }

    /**
     * Uses 1231 and 1237 for visible, as Boolean.hashCode does; number 2 with no label and visible
     * true gives 2 * 31 = 62, then 62 * 31 = 1922, plus 1231 = 3153.
     */
    @Override
    public final int hashCode() {
        Integer number = this.number;
        int result = (number == null ? 0 : number.hashCode()) * 31;
        String label = this.label;
        return (result + (label != null ? label.hashCode() : 0)) * 31 + (visible ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "KbfPrintedPageMeta(number=" + number + ", label=" + label + ", visible=" + visible + ")";
    }
}
