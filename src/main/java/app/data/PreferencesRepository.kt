/*
 * Settings store on top of the preferences DataStore. Reads come as a flow that maps each
 * preferences snapshot to ReaderSettings through MappedFlow kind 1. Writes pass ReaderTask kind 1
 * as the edit block. The secondary constructor gets the store from ComponentResolver, so a screen
 * can build the repository from a Context alone.
 */
package app.data

import android.content.Context
import app.content.ComponentResolver
import app.content.MappedFlow
import app.content.ReaderSettings
import app.reader.task.ReaderTask
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow

/**
 * The reader settings in the app's preferences DataStore.
 */
class PreferencesRepository(val dataStore: DataStore<Preferences>) {
    constructor(context: Context) : this(ComponentResolver.resolve(context))

    /** The saved settings; anything never saved reads as ReaderSettings' default. */
    @Suppress("UNCHECKED_CAST")
    val settings: Flow<ReaderSettings> = MappedFlow(dataStore.data, 1) as Flow<ReaderSettings>

    /** Saves the settings; ReaderTask kind 1 writes every key, the slider values clamped. */
    suspend fun saveSettings(settings: ReaderSettings) {
        // edit runs the block as one atomic change and suspends until it is written, so
        // saveSettings returns only after the save.
        @Suppress("UNCHECKED_CAST")
        dataStore.edit(ReaderTask(settings, null, 1) as suspend (MutablePreferences) -> Unit)
    }
}
