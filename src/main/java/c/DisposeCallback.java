package c;

/**
 * What a DisposableEffect body returns (ReaderFunction kinds 2 and 3): kind picks what to dispose,
 * target is the object it holds. Only the constructor is called so far; the screen work adds dispose.
 */
public final class DisposeCallback {
    public final int kind;
    public final Object target;

    public DisposeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
