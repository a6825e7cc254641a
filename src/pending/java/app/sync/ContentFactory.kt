/*
 * Each invoke call creates a new SyncContent with the stored size.
 */
package app.sync

class ContentFactory(
    val size: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return SyncContent(size)
    }
}
