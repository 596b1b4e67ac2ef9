package app.data

import android.content.Context
import app.content.ComponentResolver
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's preferences DataStore. Only the construction LockedPageTask's callers need is declared
 * here; the settings members belong to the reader-settings work.
 */
class PreferencesRepository(val dataStore: DataStore<Preferences>) {
    constructor(context: Context) : this(ComponentResolver.resolve(context))
}
