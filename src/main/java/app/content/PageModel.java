package app.content;

/**
 * A page or bookmark entry of the saved-items list.
 */
public final class PageModel {
}
