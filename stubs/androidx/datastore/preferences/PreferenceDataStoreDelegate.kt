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
 * One DataStore per name for the application (the process's one app on a device), in
 * files/datastore/<name>.preferences_pb, made on first access. A new application (each Robolectric test) gets its own.
 */
fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
    object : ReadOnlyProperty<Context, DataStore<Preferences>> {
        private var app: Context? = null
        private var instance: DataStore<Preferences>? = null

        override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
            val context = thisRef.applicationContext
            // androidx keeps its first instance; a new application context gets another here.
            instance?.takeIf { app === context } ?: PreferenceDataStoreFactory.create(produceFile = {
                File(context.filesDir, "datastore/$name.preferences_pb")
            }).also {
                app = context
                instance = it
            }
        }
    }
