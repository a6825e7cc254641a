package app.core

object DataStoreInitAction {
    suspend operator fun invoke() {
        // Suspends for as long as the session alarms keep emitting, handing each value to
        // ListCollector.
        DataStoreManager.getSessionAlarms().collect(ListCollector.INSTANCE)
    }
}
