package app.content;

public enum LayoutMode {
    Separate
}
