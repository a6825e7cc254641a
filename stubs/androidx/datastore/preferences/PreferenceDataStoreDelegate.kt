// Stands in for androidx.datastore:datastore-preferences (Android only): the preferencesDataStore delegate, on the JVM core.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * One DataStore per name for the process, in files/datastore/<name>.preferences_pb, made on first access.
 */
fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
    object : ReadOnlyProperty<Context, DataStore<Preferences>> {
        @Volatile private var instance: DataStore<Preferences>? = null

        override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
            instance ?: synchronized(this) {
                instance ?: PreferenceDataStoreFactory.create(produceFile = {
                    File(thisRef.applicationContext.filesDir, "datastore/$name.preferences_pb")
                }).also { instance = it }
            }
    }
