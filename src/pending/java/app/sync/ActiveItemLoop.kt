/*
 * Sets host's active key and color from ItemLoader first, then keeps reloading the items and
 * updating host until no active entry is left.
 */
package app.sync

import app.ui2.ItemLoader

// Follows the tracked entry while any entry stays active, falling back to the first active one.
suspend fun ActiveItemLoop(
    repository: ItemRepository,
    host: ItemHost,
) {
    val loaded = ItemLoader.loadActiveItem(repository, 2)
    host.activeKey = ItemKey(loaded.id)
    host.activeColor = ItemColor(loaded.color)
    // The loop's only exit is the return below. On that path activeKey is cleared while
    // activeColor keeps the value from the last match.
    while (true) {
        val all = repository.loadItems().entries
        val filtered = mutableListOf<ItemEntry>()
        val itemCount = all.size
        for (idx in 0 until itemCount) {
            val item = all[idx]
            if (item.isActive) {
                filtered.add(item)
            }
        }
        val match = filtered.firstOrNull { it.id == host.activeKey?.value } ?: filtered.firstOrNull()
        if (match != null) {
            host.activeKey = ItemKey(match.id)
            host.activeColor = ItemColor(match.color)
        }
        if (filtered.isEmpty()) {
            host.activeKey = null
            return
        }
    }
}
