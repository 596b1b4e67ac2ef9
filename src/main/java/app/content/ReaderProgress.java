/*
 * Immutable pair of a page number and a page count with value equality; no range is enforced, so a
 * page beyond the count is accepted.
 */
package app.content;

public final class ReaderProgress {
    public final int page;

    public final int pageCount;

    public ReaderProgress(int page, int pageCount) {
        this.page = page;
        this.pageCount = pageCount;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReaderProgress)) {
            return false;
        }
        ReaderProgress readerProgress = (ReaderProgress) other;
        if (this.page != readerProgress.page) {
            return false;
        }
        // Equal only when both page and pageCount match.
        if (!(this.pageCount != readerProgress.pageCount)) {
            return true;
        }
        return false;
    }

    /**
     * Both fields feed the hash, so equal objects hash alike; page 2 with count 10 gives 2*31+10 =
     * 72.
     */
    public int hashCode() {
        return this.page * 31 + this.pageCount;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReaderProgress(page=");
        sb.append(this.page);
        sb.append(", pageCount=");
        sb.append(this.pageCount);
        sb.append(')');
        return sb.toString();
    }
}
