/*
 * The constructor stores url exactly as given, without checking or normalizing it.
 */
package app.content;

/**
 * A link shown on a book page; url is what opening it hands to the UriHandler.
 */
public final class BookLink {
    public final String url;

    public BookLink(String url) {
        this.url = url;
    }
}
