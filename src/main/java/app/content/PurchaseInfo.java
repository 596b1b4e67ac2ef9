package app.content;

/**
 * How the full book is bought; BookConfig holds one. No field is read yet.
 */
public final class PurchaseInfo {
}
