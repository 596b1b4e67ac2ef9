/*
 * An immutable snapshot of five int measurements set once in the constructor. It keeps Object's
 * equals and hashCode, so two snapshots with the same numbers still compare unequal.
 */
package app.content;

/**
 * The reader WebView's scroll measurement: its width, the scroll offset, the heights of the content
 * and the viewport, and the number of pages the content makes.
 */
public final class ScrollMetrics {
    public final int width;
    public final int scrollY;
    public final int contentHeight;
    public final int viewportHeight;
    public final int pageCount;

    public ScrollMetrics(int width, int scrollY, int contentHeight, int viewportHeight, int pageCount) {
        this.width = width;
        this.scrollY = scrollY;
        this.contentHeight = contentHeight;
        this.viewportHeight = viewportHeight;
        this.pageCount = pageCount;
    }

    @Override
    public final String toString() {
        // Lists each field by name in declaration order.
        return "ScrollMetrics(width=" + width + ", scrollY=" + scrollY + ", contentHeight=" + contentHeight + ", viewportHeight=" + viewportHeight + ", pageCount=" + pageCount + ")";
    }
}
