package app.content;

public enum HeaderMode {
    CombinedHeader
}
