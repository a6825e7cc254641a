/*
 * Runs ActiveItemLoop against host for each repository that withEachRepository supplies.
 */
package app.sync

suspend fun ActiveItemCollector(
    repository: ItemFlow,
    host: ItemHost,
) {
    repository.withEachRepository {
        ActiveItemLoop(it, host)
    }
}
