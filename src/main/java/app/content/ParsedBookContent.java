/*
 * Bundles the HTML of a parsed book with its chapter and anchor lists as a value object whose
 * equality and hash cover all three.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ParsedBookContent {
    public final ArrayList anchors;
    public final ArrayList chapters;
    public final String html;

    /**
     * Only html is null-checked, yet equals and hashCode call methods on chapters and anchors
     * directly, so both lists must be non-null; they compare element by element in order.
     */
    public ParsedBookContent(String html, ArrayList chapters, ArrayList anchors) {
        Intrinsics.checkNotNullParameter(html, "html");
        this.html = html;
        this.chapters = chapters;
        this.anchors = anchors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ParsedBookContent) {
                ParsedBookContent parsedBookContent = (ParsedBookContent) obj;
                if (Intrinsics.areEqual(this.html, parsedBookContent.html) && this.chapters.equals(parsedBookContent.chapters) && this.anchors.equals(parsedBookContent.anchors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.anchors.hashCode() + ((this.chapters.hashCode() + (this.html.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ParsedBookContent(html=" + this.html + ", chapters=" + this.chapters + ", anchors=" + this.anchors + ")";
    }
}
