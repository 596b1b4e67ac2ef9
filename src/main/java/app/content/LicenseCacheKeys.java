package app.content;

import r3.d_2;

public abstract class LicenseCacheKeys {
    /**
     * Stands apart from the six license_cache keys: clearing the license cache removes those six
     * and leaves this flag as it was.
     */
    public static final d_2 HAS_FULL_ACCESS = new d_2("has_full_access");
    public static final d_2 LICENSE_CACHE_BOOK_ID = n2.d_2.Q("license_cache_book_id");
    public static final d_2 LICENSE_CACHE_VERSION = new d_2("license_cache_version");
    public static final d_2 LICENSE_CACHE_KEY_VERSION = new d_2("license_cache_key_version");
    public static final d_2 LICENSE_CACHE_DEVICE_ID = n2.d_2.Q("license_cache_device_id");
    public static final d_2 LICENSE_CACHE_VALID_UNTIL = new d_2("license_cache_valid_until");
    public static final d_2 LICENSE_CACHE_ROOT_KEY_B64 = n2.d_2.Q("license_cache_root_key_b64");
}
