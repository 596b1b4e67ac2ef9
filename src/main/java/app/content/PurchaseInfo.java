package app.content;

/**
 * The book's purchase details in BookConfig. Nothing reads a field of it yet.
 */
public final class PurchaseInfo {
}
