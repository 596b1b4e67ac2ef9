/*
 * Declares the DataStore preference keys for the full-access flag and the cached license fields.
 * ClearLicenseCacheLambda removes the six license_cache keys, and SetFullAccessLambda writes
 * HAS_FULL_ACCESS.
 */
package app.content;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class LicenseCacheKeys {
    /**
     * Stored values are found by these name strings, so renaming a string leaves earlier data
     * unreachable through the new key.
     */
    public static final Preferences.Key<Boolean> HAS_FULL_ACCESS = PreferencesKeys.booleanKey("has_full_access");
    public static final Preferences.Key<String> LICENSE_CACHE_BOOK_ID = PreferencesKeys.stringKey("license_cache_book_id");
    public static final Preferences.Key<Integer> LICENSE_CACHE_VERSION = PreferencesKeys.intKey("license_cache_version");
    public static final Preferences.Key<Integer> LICENSE_CACHE_KEY_VERSION = PreferencesKeys.intKey("license_cache_key_version");
    public static final Preferences.Key<String> LICENSE_CACHE_DEVICE_ID = PreferencesKeys.stringKey("license_cache_device_id");
    public static final Preferences.Key<Long> LICENSE_CACHE_VALID_UNTIL = PreferencesKeys.longKey("license_cache_valid_until");
    public static final Preferences.Key<String> LICENSE_CACHE_ROOT_KEY_B64 = PreferencesKeys.stringKey("license_cache_root_key_b64");
}
