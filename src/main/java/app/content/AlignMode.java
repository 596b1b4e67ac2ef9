package app.content;

public enum AlignMode {
    Vertical
}
