/*
 * A two-argument suspend block for a DataStore edit. invoke makes a fresh instance through create,
 * binds the MutablePreferences to it and runs invokeSuspend, which writes all the captured values.
 * The licence values are copied into every new instance, so one CacheEntry can be invoked again
 * and again without runs sharing preferences.
 */
package app.content;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Writes the six licence cache keys in one edit: book, version, key version, device, valid-until
 * time and the root key (Base64). HAS_FULL_ACCESS is not touched.
 */
public final class CacheEntry extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this field, so invokeSuspend called on an instance not made by create finds
     * it null.
     */
    public Object preferences;
    public final String bookId;
    public final int version;
    public final int keyVersion;
    public final String deviceId;
    public final long validUntil;
    public final String rootKeyB64;

    public CacheEntry(String bookId, int version, int keyVersion, String deviceId, long validUntil, String rootKeyB64, Continuation continuation) {
        // Arity 2 matches the Function2 shape of invoke.
        super(2, continuation);
        this.bookId = bookId;
        this.version = version;
        this.keyVersion = keyVersion;
        this.deviceId = deviceId;
        this.validUntil = validUntil;
        this.rootKeyB64 = rootKeyB64;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheEntry) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CacheEntry cacheEntry = new CacheEntry(this.bookId, this.version, this.keyVersion, this.deviceId, this.validUntil, this.rootKeyB64, continuation);
        cacheEntry.preferences = obj;
        return cacheEntry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result throws here, before any key is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        // DataStore applies all six sets of one edit together, so readers never see a half-written
        // licence.
        preferences.set(LicenseCacheKeys.LICENSE_CACHE_BOOK_ID, this.bookId);
        preferences.set(LicenseCacheKeys.LICENSE_CACHE_VERSION, this.version);
        preferences.set(LicenseCacheKeys.LICENSE_CACHE_KEY_VERSION, this.keyVersion);
        preferences.set(LicenseCacheKeys.LICENSE_CACHE_DEVICE_ID, this.deviceId);
        preferences.set(LicenseCacheKeys.LICENSE_CACHE_VALID_UNTIL, this.validUntil);
        preferences.set(LicenseCacheKeys.LICENSE_CACHE_ROOT_KEY_B64, this.rootKeyB64);
        // There is no suspension point, so the block finishes in one call and never returns
        // COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}
