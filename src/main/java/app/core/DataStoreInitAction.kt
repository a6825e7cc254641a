package app.core

import app.core.ListCollector.INSTANCE as SettingsCollector

object DataStoreInitAction {
    suspend operator fun invoke() {
        // Suspends for as long as the settings flow keeps emitting, handing each value to
        // SettingsCollector.
        DataStoreManager.getSessionAlarms().collect(SettingsCollector)
    }
}
