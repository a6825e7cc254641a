// Stand-in: Branch's link settings (io.branch.referral.util.LinkProperties): channel and the control parameters a link carries.
package io.branch.referral.util

class LinkProperties {
    internal var linkChannel: String? = null
    private val controlParams = LinkedHashMap<String, String>()

    fun setChannel(channel: String) = apply { linkChannel = channel }
    fun addControlParameter(key: String, value: String) = apply { controlParams[key] = value }
}
