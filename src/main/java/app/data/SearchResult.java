/*
 * Immutable value for one search hit; each field is set once in the constructor and any of them
 * may be null. equals and hashCode both go through fields(), so two hits are equal exactly when
 * all fourteen fields match, and equal hits hash alike. toString prints only a few of the fields,
 * so two unequal hits can print the same text.
 */
package app.data;

import java.util.Arrays;

/**
 * One search hit in the book: where it points (anchor, page, block, chapter, locator) and what it
 * shows (title, snippet, highlight).
 */
public final class SearchResult {
    public final String id;
    public final String title;
    public final String snippet;
    public final String anchor;
    /**
     * Integer rather than int, so a hit can carry no page; realPage is a second, separate page
     * number.
     */
    public final Integer page;
    public final Integer realPage;
    public final String pageBlockId;
    public final String sourceBlockId;
    public final String chapterId;
    public final String chapterTitle;
    public final String href;
    public final String fragment;
    public final String locatorJson;
    public final String highlightText;

    public SearchResult(String id, String title, String snippet, String anchor, Integer page, Integer realPage, String pageBlockId, String sourceBlockId, String chapterId, String chapterTitle, String href, String fragment, String locatorJson, String highlightText) {
        this.id = id;
        this.title = title;
        this.snippet = snippet;
        this.anchor = anchor;
        this.page = page;
        this.realPage = realPage;
        this.pageBlockId = pageBlockId;
        this.sourceBlockId = sourceBlockId;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.href = href;
        this.fragment = fragment;
        this.locatorJson = locatorJson;
        this.highlightText = highlightText;
    }

    /**
     * One array in declaration order. A new field has to be added here as well, or equals and
     * hashCode will ignore it.
     */
    private Object[] fields() {
        return new Object[]{id, title, snippet, anchor, page, realPage, pageBlockId, sourceBlockId, chapterId, chapterTitle, href, fragment, locatorJson, highlightText};
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares element by element with equals, so null matches null and Integer
        // pages compare by value, not by identity.
        return o instanceof SearchResult && Arrays.equals(fields(), ((SearchResult) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    @Override
    public String toString() {
        // Leaves out realPage, the block and chapter ids, chapter title, href, fragment, locator
        // and highlight.
        return "SearchResult(id=" + id + ", title=" + title + ", anchor=" + anchor + ", page=" + page
                + ", pageBlockId=" + pageBlockId + ", snippet=" + snippet + ")";
    }
}
