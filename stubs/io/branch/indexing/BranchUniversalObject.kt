// Stand-in: Branch's shareable content object (io.branch.indexing.BranchUniversalObject); builds its link from its own fields, no network.
package io.branch.indexing

import android.content.Context
import android.net.Uri
import io.branch.referral.util.LinkProperties

class BranchUniversalObject {
    enum class CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    private var canonicalId: String? = null
    private var contentTitle: String? = null
    private var contentDescription: String? = null
    private var contentImageUrl: String? = null
    private var indexMode = CONTENT_INDEX_MODE.PUBLIC

    fun setCanonicalIdentifier(id: String) = apply { canonicalId = id }
    fun setTitle(title: String) = apply { contentTitle = title }
    fun setContentDescription(description: String) = apply { contentDescription = description }
    fun setContentImageUrl(url: String) = apply { contentImageUrl = url }
    fun setContentIndexingMode(mode: CONTENT_INDEX_MODE) = apply { indexMode = mode }

    /** The link for this content: the channel and the canonical identifier as path segments of the link domain. */
    fun getShortUrl(context: Context, linkProperties: LinkProperties): String? {
        val id = canonicalId ?: return null
        // Built locally from the channel and id, leaving out the control parameters; Branch's own
        // call asks its server.
        return Uri.Builder().scheme("https").authority(LINK_DOMAIN)
            .appendPath(linkProperties.linkChannel ?: "link").appendPath(id).build().toString()
    }

    companion object {
        const val LINK_DOMAIN = "app.link"
    }
}
