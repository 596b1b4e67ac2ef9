/*
 * Immutable record of a pending attachment: its type, Uri, display name, MIME type, length and the
 * File that holds it. length is a boxed Long, so an unknown size can be null.
 */
package app.install;

import android.net.Uri;

import java.io.File;

/**
 * An attachment waiting in the note editor, backed by a local file.
 */
public final class CachedFile {
    public final String type;
    public final Uri uri;
    public final String name;
    public final String mimeType;
    public final Long length;
    public final File file;

    public CachedFile(String type, Uri uri, String name, String mimeType, Long length, File file) {
        this.type = type;
        this.uri = uri;
        this.name = name;
        this.mimeType = mimeType;
        this.length = length;
        this.file = file;
    }
}
