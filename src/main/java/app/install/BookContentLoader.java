/*
 * Decrypts one of a book's two content files through a LicenseKeyStore, run as a two-argument
 * suspend lambda. invoke builds a fresh copy with create and runs invokeSuspend on that copy with
 * Unit. invokeSuspend reads the manifest from the key store. It then passes a path under "book/",
 * the key, a label ("fullContent" or "mediaZip") and the manifest's IV, tag, key id, salt and
 * iteration count to decryptFile. Every copy made by create holds the same key array reference as
 * the original.
 */
package app.install;

import app.content.BookManifest;
import app.content.LicenseKeyStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class BookContentLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in create, invoke and invokeSuspend. create maps 0 to 0 and any other
     * value to 1.
     */
    public final int mode;
    public final LicenseKeyStore keyStore;
    /**
     * Key bytes passed to decryptFile. Both branches check that they are non-null before the call.
     */
    public final byte[] key;

    /**
     * The mode is kept when create copies the loader. Mode 0 returns the full text, any other mode
     * the raw media archive bytes.
     */
    public BookContentLoader(LicenseKeyStore licenseKeyStore, byte[] bArr, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.keyStore = licenseKeyStore;
        this.key = bArr;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        LicenseKeyStore licenseKeyStore = this.keyStore;
        // A copy made from mode 7 gets mode 1, so it still takes the media branch, as the original
        // would.
        switch (i) {
            case 0:
                return new BookContentLoader(licenseKeyStore, this.key, continuation, 0);
            default:
                return new BookContentLoader(licenseKeyStore, this.key, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (this.mode) {
            case 0:
                // Both cases run the body on the new copy, not on this instance, and return its
                // result directly: a String in mode 0, a byte array otherwise.
                return ((BookContentLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BookContentLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows a failure carried by the resumed value before any decryption starts.
                ResultKt.throwOnFailure(obj);
                byte[] bArr = this.key;
                Intrinsics.checkNotNullParameter(bArr, "key");
                LicenseKeyStore licenseKeyStore = this.keyStore;
                BookManifest manifest = licenseKeyStore.manifest();
                // Paths in the manifest are relative to "book/". The decrypted text is built with
                // the charset Charsets.UTF_8.
                return new String(licenseKeyStore.decryptFile("book/".concat(manifest.contentPath), bArr, "fullContent", manifest.contentIv, manifest.contentTag, manifest.keyId, manifest.salt, manifest.iterations), Charsets.UTF_8);
            default:
                ResultKt.throwOnFailure(obj);
                LicenseKeyStore licenseKeyStore2 = this.keyStore;
                licenseKeyStore2.getClass();
                byte[] bArr2 = this.key;
                Intrinsics.checkNotNullParameter(bArr2, "key");
                BookManifest manifest2 = licenseKeyStore2.manifest();
                // This call has the same shape as mode 0 but uses the media path, IV and tag. The
                // decrypted bytes are returned as they are, with no charset conversion.
                return licenseKeyStore2.decryptFile("book/" + manifest2.mediaPath, bArr2, "mediaZip", manifest2.mediaIv, manifest2.mediaTag, manifest2.keyId, manifest2.salt, manifest2.iterations);
        }
    }
}
