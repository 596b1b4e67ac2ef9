/*
 * Value type for one footnote: three strings compared by content, so two footnotes are equal only
 * when id, title and text all match, nulls included.
 */
package app.reader;

import java.util.Objects;

/**
 * A footnote shown over the reader page.
 */
public final class Footnote {
    public final String id;
    public final String title;
    public final String text;

    public Footnote(String id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Footnote && Objects.equals(id, ((Footnote) o).id) && Objects.equals(title, ((Footnote) o).title) && Objects.equals(text, ((Footnote) o).text);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal footnotes hash alike; null fields are
        // allowed.
        return Objects.hash(id, title, text);
    }

    @Override
    public final String toString() {
        return "Footnote(id=" + id + ", title=" + title + ", text=" + text + ")";
    }
}
