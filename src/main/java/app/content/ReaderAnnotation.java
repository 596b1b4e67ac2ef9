package app.content;

/**
 * An annotation shown in the saved-items list: its kind ("highlight" or a note) and its group.
 */
public final class ReaderAnnotation {
    public final String kind;
    public final String groupKey;

    public ReaderAnnotation(String kind, String groupKey) {
        this.kind = kind;
        this.groupKey = groupKey;
    }
}
