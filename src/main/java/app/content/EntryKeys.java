/*
 * Each field holds the very Key object of its LicenseCacheKeys counterpart, so what CacheEntry
 * writes reads back here unchanged. Reads must use the matching types: Integer for PAGE and INDEX,
 * Long for CREATED_AT_MILLIS, and String for the rest.
 */
package app.content;

import androidx.datastore.preferences.core.Preferences;

/**
 * The licence cache's keys under the names ContentCache reads them by: PAGE is the version, INDEX
 * the key version, TITLE the device id, CREATED_AT_MILLIS the valid-until time, VALUE the root key.
 */
public final class EntryKeys {
    public static final Preferences.Key<String> BOOK_ID = LicenseCacheKeys.LICENSE_CACHE_BOOK_ID;
    public static final Preferences.Key<Integer> PAGE = LicenseCacheKeys.LICENSE_CACHE_VERSION;
    public static final Preferences.Key<Integer> INDEX = LicenseCacheKeys.LICENSE_CACHE_KEY_VERSION;
    public static final Preferences.Key<String> TITLE = LicenseCacheKeys.LICENSE_CACHE_DEVICE_ID;
    public static final Preferences.Key<Long> CREATED_AT_MILLIS = LicenseCacheKeys.LICENSE_CACHE_VALID_UNTIL;
    public static final Preferences.Key<String> VALUE = LicenseCacheKeys.LICENSE_CACHE_ROOT_KEY_B64;
}
