// Stand-in for androidx.datastore.preferences.core.PreferencesKeys: stringPreferencesKey.
package app.reader2;

import androidx.datastore.preferences.core.Preferences;

public final class Tasks {
    public static Preferences.Key<String> stringKey(String name) { return androidx.datastore.preferences.core.PreferencesKeys.stringKey(name); }
}
