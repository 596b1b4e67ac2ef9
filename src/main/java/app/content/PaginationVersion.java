package app.content;

public enum PaginationVersion {
    Legacy, V2
}
