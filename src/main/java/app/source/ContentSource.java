/*
 * Has one constant, Reader, so any non-null value of this type is Reader.
 */
package app.source;

/**
 * What the reader screen shows: the book's page.
 */
public enum ContentSource {
    Reader
}
