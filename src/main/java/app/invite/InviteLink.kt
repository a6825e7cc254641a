package app.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.google.firebase.auth.FirebaseAuth
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

/**
 * The challenge invite (source form of BranchLinkTask kind 7): a Branch link carrying the group's join code and
 * the signed-in user's uid, put on the clipboard. Without a signed-in user nothing is copied.
 */
fun copyInviteLink(context: Context, group: ChallengeGroup, challenge: Challenge) {
    val joinCode = group.joinCode
    // Without a signed-in user the function returns before any link is built, and no toast is
    // shown.
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
    // These two challenge ids get their own preview images; any other id gets the default image.
    val imageUrl = if (challenge.id == "974f4525-d76a-43e3-8d25-69d06832fb94") {
        "https://i.ibb.co/JQ2RjGg/walk-Header.png"
    } else if (challenge.id == "d61ca9df-b7e1-4f98-977f-218da7fdb655") {
        "https://i.ibb.co/BPRB0ts/pushup.png"
    } else {
        "https://i.ibb.co/TwdpvPH/1024.jpg"
    }
    val linkData = HashMap<String, String>()
    linkData["joinCode"] = joinCode
    linkData["userUID"] = uid
    if (BuildConfig.LOG_ENABLED) {
        // The logged map holds the join code and the user's uid.
        Log.d("BranchManager", linkData.toString())
    }
    // Each user sharing a group gets a separate canonical identifier: join code "abc" and uid "u1" give "abc_u1".
    val content = BranchUniversalObject()
        .setCanonicalIdentifier(joinCode + "_" + uid)
        .setTitle("brightroom | join my challenge")
        .setContentDescription(
            "have you ever lost sleep because you were on tiktok, twitter, etc? have you ever wanted to break free from the grip of engineering psychologists who design social media apps to be literally physically addicting? if so, join this challenge to regain control of your digital life"
        )
        .setContentImageUrl(imageUrl)
        // Invite links are marked as not publicly indexable.
        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE)
    val linkProperties = LinkProperties().setChannel("Share")
    // Both entries go into the link as control parameters, under the keys "joinCode" and
    // "userUID".
    for (key in linkData.keys) {
        linkProperties.addControlParameter(key, linkData.getValue(key))
    }
    // The join code is also appended as a query parameter: short URL S with code "abc" gives "S?joincode=abc".
    val link = content.getShortUrl(context, linkProperties) + "?joincode=" + joinCode
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("challenge invite link", link))
    // The toast is shown once the link has been built and copied.
    Toast.makeText(context, "join link copied!", Toast.LENGTH_SHORT).show()
}
