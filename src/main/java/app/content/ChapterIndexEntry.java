/*
 * Compares, hashes and prints by all four fields, so entries with equal values can be deduplicated
 * or used as map keys.
 */
package app.content;

import java.util.Objects;

/**
 * One table-of-contents anchor: its 1-based position, the jump target, the chapter id and title.
 */
public final class ChapterIndexEntry {
    public final int position;
    public final String targetId;
    public final String chapterId;
    public final String title;

    public ChapterIndexEntry(int position, String targetId, String chapterId, String title) {
        this.position = position;
        this.targetId = targetId;
        this.chapterId = chapterId;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof ChapterIndexEntry)) {
            return false;
        }
        ChapterIndexEntry other = (ChapterIndexEntry) o;
        // Objects.equals lets a null id or title match a null.
        return position == other.position && Objects.equals(targetId, other.targetId)
                && Objects.equals(chapterId, other.chapterId) && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal entries always get the same
        // hash.
        return Objects.hash(position, targetId, chapterId, title);
    }

    @Override
    public String toString() {
        return "ChapterIndexEntry(position=" + position + ", targetId=" + targetId + ", chapterId=" + chapterId
                + ", title=" + title + ")";
    }
}
