/*
 * Opens one of three SharedPreferences files chosen by kind: 1 and 2 pick two named caches, and
 * any other value, 0 included, picks the third.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;

import app.host.HostActivity;

public final class PreferenceCache {
    public final SharedPreferences preferences;

    public PreferenceCache(HostActivity mainActivity, int kind) {
        switch (kind) {
            case 1:
                // MODE_PRIVATE limits the file to this app.
                this.preferences = mainActivity.getSharedPreferences("publisher_profile_cache", Context.MODE_PRIVATE);
                return;
            case 2:
                this.preferences = mainActivity.getSharedPreferences("related_books_cache", Context.MODE_PRIVATE);
                return;
            default:
                this.preferences = mainActivity.getSharedPreferences("author_profile_cache", Context.MODE_PRIVATE);
                return;
        }
    }
}
