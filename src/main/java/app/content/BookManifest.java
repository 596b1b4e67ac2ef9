/*
 * LicenseKeyStore.manifest fills this from manifest.json. decryptFile takes one path with its
 * nonce, tag, key id, salt and iterations to open that file.
 */
package app.content;

/**
 * Where the bundled full book's encrypted files lie (paths under "book/") and how each is sealed:
 * AES-GCM nonce and tag per file, and the key id, salt and iteration count of the file key.
 */
public final class BookManifest {
    public final String contentPath;
    public final String contentIv;
    public final String contentTag;
    /**
     * The three media fields are empty strings when the manifest leaves them out.
     */
    public final String mediaPath;
    public final String mediaIv;
    public final String mediaTag;
    public final String keyId;
    public final String salt;
    /**
     * Number of PBKDF2 rounds; any value of one or less still gives one round.
     */
    public final int iterations;

    public BookManifest(String contentPath, String contentIv, String contentTag, String mediaPath, String mediaIv, String mediaTag, String keyId, String salt, int iterations) {
        this.contentPath = contentPath;
        this.contentIv = contentIv;
        this.contentTag = contentTag;
        this.mediaPath = mediaPath;
        this.mediaIv = mediaIv;
        this.mediaTag = mediaTag;
        this.keyId = keyId;
        this.salt = salt;
        this.iterations = iterations;
    }
}
