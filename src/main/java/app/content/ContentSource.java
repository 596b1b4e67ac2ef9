/*
 * load returns Object, so callers must cast the result themselves.
 */
package app.content;

/**
 * A source of book content that loads the entry at a path.
 */
public interface ContentSource {
    Object load(String path);
}
