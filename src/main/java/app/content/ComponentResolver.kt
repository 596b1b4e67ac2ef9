/*
 * Caches one store together with the file it was made for. @Synchronized serializes resolve, which
 * is the only code that reads or writes the two fields.
 */
package app.content

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * Hands out the app's one preferences DataStore. DataStore allows one active store per file, so
 * every caller gets the same store; a store is made anew only when the app's files directory is
 * another one.
 */
object ComponentResolver {
    private var file: File? = null
    private var store: DataStore<Preferences>? = null

    @JvmStatic
    @Synchronized
    fun resolve(context: Context): DataStore<Preferences> {
        // Using applicationContext makes any Activity or Service context give the same path.
        val target = File(context.applicationContext.filesDir, "datastore/reader.preferences_pb")
        val current = store
        if (current != null && target == file) {
            return current
        }
        // Creation happens inside the lock, so concurrent first calls still make only one store.
        val created = PreferenceDataStoreFactory.create(produceFile = { target })
        file = target
        store = created
        return created
    }
}
