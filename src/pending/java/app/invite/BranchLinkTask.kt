/*
 * Packs many unrelated zero-argument callbacks into one class: the three untyped slots are cast
 * according to kind, and invoke dispatches on kind. Kind 0 builds a list item provider, 1 computes
 * a rectangle for bringing content into view, 2 may expand a sheet, 3 through 8 run a side effect
 * in runTask and return Unit, and 9 and every other kind return a certificate chain from
 * certificateChain. Because each kind casts the slots to its own types, a caller must pass exactly
 * the types that kind expects, or invoke throws ClassCastException.
 */
package app.invite

import account.AccountRecord
import app.core.MixpanelManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.ui.node.a_2
import attach.DetachWatcher
import challenge.ChallengeSync
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.SavedApp
import com.google.firebase.auth.FirebaseAuth
import com.eldevo.app.BuildConfig
import dialogs.DialogHandle
import dialogs.Dismissable
import geometry.Bounds
import geometry.Point
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.ChildActions
import layout.Coordinator
import layout.NodeDelegate
import layout.PassDelegate
import lazy.KeyIndexMap
import links.ShareLinkBuilder
import measure.Coordinates
import net.CertificateCheck
import net.Endpoint
import net.SessionInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import platform.HostView
import pool.PoolListener
import runtime.MutableObservable
import runtime.Observable
import scroll.RevealNode
import scroll.ScrollableNode
import sheet.SheetController
import sheet.SheetPosition
import support.PlatformBridge
import unit.SizeValues
import util.Packing

/**
 * kind is fixed at construction, so every call on one instance takes the same branch and reads
 * first, second and third as that branch's types.
 */
class BranchLinkTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 9 expects a certificate list in second and a host string in third; any other kind
     * expects a SessionInfo and an Endpoint, takes the host from the endpoint's URL, and requires
     * a non-null bridge, since the !! throws NullPointerException otherwise.
     */
    fun certificateChain(): List<*> {
        when (kind) {
            9 -> {
                val bridge = (first as CertificateCheck).bridge
                val cleaned = if (bridge == null) {
                    null
                } else {
                    bridge.cleanChain(third as String, second as List<*>)
                }
                // Falls back to the uncleaned list when there is no bridge or when cleanChain
                // returns null; every element is then cast to X509Certificate, so a
                // non-certificate entry throws.
                val chain: Iterable<*> = cleaned ?: (second as List<*>)
                return chain.map { it as X509Certificate }
            }
            else -> {
                val bridge = (first as CertificateCheck).bridge!!
                val peers = (second as SessionInfo).peerChain()
                return bridge.cleanChain((third as Endpoint).url.host, peers)
            }
        }
    }

    override fun invoke(): Any? {
        // Stays null unless kind 1 finds a rectangle, so that branch returns null when there is
        // nothing to reveal.
        var bounds: Bounds? = null
        when (kind) {
            0 -> {
                // Reads the current content from the observable and builds a key-to-index map over
                // the holder's nearestRange, which the provider receives along with the holder and
                // the item scope.
                val content = (first as Observable<*>).value as ListContent
                val holder = second as ContentHolder
                val keyMap = KeyIndexMap(holder.state.nearestRange.value as IntRange, content)
                return ListItemProvider(holder, content, third as ListItemScope, keyMap)
            }
            1 -> {
                val node = first as RevealNode
                // localRect returns null when there is nothing to bring into view. Otherwise the
                // rectangle is shifted by the negated scroll offset; e.g. an offset of (0, 120)
                // moves a rectangle whose top is 300 to a top of 180.
                val rect = RevealNode.localRect(node, second as Coordinates, third as () -> Any?)
                if (rect != null) {
                    val scrollNode = node.responder as ScrollableNode
                    // A viewport size of 0 means the scrollable parent has not been placed yet, so
                    // no offset can be computed; check then throws IllegalStateException with this
                    // message.
                    check(!SizeValues.areEqual(scrollNode.viewportSize, 0L)) {
                        "Expected BringIntoViewRequester to not be used before parents are placed."
                    }
                    val offset = scrollNode.offsetFor(scrollNode.viewportSize, rect)
                    bounds = rect.translate(Packing.packPoint(-Point.x(offset), -Point.y(offset)))
                }
                return bounds
            }
            2 -> {
                // The settings of the first controller may veto the move to Expanded. Only when
                // confirmChange returns true is expand launched, on the scope in second and on the
                // controller in third. The branch returns true either way.
                if ((first as SheetController).settings.confirmChange(SheetPosition.Expanded) as Boolean) {
                    val controller = third as SheetController
                    (second as CoroutineScope).launch { controller.expand() }
                }
                return true
            }
            // Kinds 3 through 8 differ only inside runTask; kind 8 reaches runTask's else branch
            // there.
            3 -> {
                runTask()
                return Unit
            }
            4 -> {
                runTask()
                return Unit
            }
            5 -> {
                runTask()
                return Unit
            }
            6 -> {
                runTask()
                return Unit
            }
            7 -> {
                runTask()
                return Unit
            }
            8 -> {
                runTask()
                return Unit
            }
            // Kind 9 and any unlisted kind both call certificateChain, which separates kind 9 from
            // the rest internally.
            9 -> return certificateChain()
            else -> return certificateChain()
        }
    }

    /**
     * Runs the side effect for kinds 3 to 7, with every other kind going to the else branch. It
     * expects the same per-kind slot types as invoke.
     */
    fun runTask() {
        when (kind) {
            // A placement pass: first is the PassDelegate, second the Coordinator whose measure
            // result is placed, and third the NodeDelegate whose node list supplies the
            // lookaheads. The order matters: entries are reset, then lookahead flags are set, then
            // place() runs, then the flags are cleared, and only then are unplaced entries
            // detached.
            3 -> {
                val passDelegate = first as PassDelegate
                val nodeDelegate = passDelegate.delegate
                // Restarts nextChildIndex at 0 so that placements in this pass are counted from
                // the beginning.
                nodeDelegate.nextChildIndex = 0
                // Remember each child's previous place order and mark it as not yet placed.
                val children = nodeDelegate.node.t()
                val count = children.size
                // The do-while reads items[0] before testing the bound, so it is entered only when
                // count is above 0.
                if (count > 0) {
                    val items = children.items
                    var index = 0
                    do {
                        val child = (items[index] as a_2).G.passDelegate!!
                        child.previousIndex = child.placeOrder
                        // Int.MAX_VALUE marks an entry as not placed in this pass. place() gives
                        // each entry it places a smaller order, and the detach loop below compares
                        // against that.
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++index < count)
                }
                passDelegate.visitChildren(ChildActions.BEFORE)
                // When the inner coordinator has a lookahead, its isPlacing value is copied onto
                // every non-null lookahead in third's node list for the duration of place().
                val lookahead = passDelegate.innerCoordinator().lookahead
                if (lookahead != null) {
                    val placing = lookahead.isPlacing
                    val nodes = (third as NodeDelegate).node.m()
                    val size = nodes.size
                    for (i in 0 until size) {
                        val childLookahead = (nodes[i] as a_2).F.c.L0()
                        if (childLookahead != null) {
                            childLookahead.isPlacing = placing
                        }
                    }
                }
                (second as Coordinator).measureResult().place()
                // The lookahead is read again after place(); when it is present, the flags set
                // above are reset to false.
                if (passDelegate.innerCoordinator().lookahead != null) {
                    val nodes = (third as NodeDelegate).node.m()
                    val size = nodes.size
                    for (i in 0 until size) {
                        val childLookahead = (nodes[i] as a_2).F.c.L0()
                        if (childLookahead != null) {
                            childLookahead.isPlacing = false
                        }
                    }
                }
                // Children that were placed before but not in this pass are detached.
                val placedChildren = passDelegate.delegate.node.t()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val items = placedChildren.items
                    var index = 0
                    do {
                        val child = (items[index] as a_2).G.passDelegate!!
                        val previous = child.previousIndex
                        val order = child.placeOrder
                        // An entry is detached only if its order is still Int.MAX_VALUE and
                        // differs from its previous order. For example, previous 2 with order
                        // MAX_VALUE detaches, but previous MAX_VALUE with order MAX_VALUE does
                        // not, because the entry was already unplaced in the last pass.
                        if (previous != order && order == Int.MAX_VALUE) {
                            child.markDetached()
                        }
                    } while (++index < placedCount)
                }
                passDelegate.visitChildren(ChildActions.AFTER)
            }
            4 -> {
                // Unregisters from the host view: the attach-state watcher is removed from the
                // view, and the pool listener is removed from the listener collection that the
                // platform bridge holds for that view.
                val view: View = first as HostView
                view.removeOnAttachStateChangeListener(second as DetachWatcher)
                val listener = third as PoolListener
                PlatformBridge.ofView(view).listeners.remove(listener)
            }
            // The dialog is closed with code 0 before the callback in second receives the saved
            // app's token data.
            5 -> {
                ((first as Dismissable) as DialogHandle).close(0)
                (second as (Any?) -> Any?).invoke((third as SavedApp).token.data)
            }
            // Tracks a useAppPressed event with the app id and the package, which is null when the
            // app or its token is null, then sets the observable in third to true.
            6 -> {
                val json = JSONObject()
                val appId = first as String
                val app = second as SavedApp?
                json.put("appId", appId)
                json.put("package", app?.token?.data)
                MixpanelManager.track("useAppPressed", json)
                (third as MutableObservable<Any?>).value = true
            }
            // Builds a share link for a challenge group, copies it to the clipboard and shows a
            // toast. A link is produced only when the value read from the FirebaseAuth instance is
            // non-null and its profile uid is non-null; otherwise nothing is copied and no toast
            // appears.
            7 -> {
                val context = first as Context
                val joinCode = (second as ChallengeGroup).joinCode
                val challengeId = (third as Challenge).id
                var link: String? = null
                val user = FirebaseAuth.getInstance().f
                if (user != null) {
                    val uid = (user as AccountRecord).profile.uid
                    if (uid != null) {
                        // Joins the join code and the uid with an underscore; e.g. join code ABC
                        // and uid u1 give ABC_u1.
                        val canonicalId = joinCode + "_" + uid
                        // Two specific challenge ids get their own image URL, and every other id
                        // gets the third URL.
                        val imageUrl = if (challengeId == "974f4525-d76a-43e3-8d25-69d06832fb94") {
                            "https://i.ibb.co/JQ2RjGg/walk-Header.png"
                        } else if (challengeId == "d61ca9df-b7e1-4f98-977f-218da7fdb655") {
                            "https://i.ibb.co/BPRB0ts/pushup.png"
                        } else {
                            "https://i.ibb.co/TwdpvPH/1024.jpg"
                        }
                        val captions = ArrayList<String>()
                        val extras = HashMap<String, Any?>()
                        val keywords = ArrayList<String>()
                        System.currentTimeMillis()
                        val tags = ArrayList<String>()
                        // joinCode and userUID are added to the builder last, after the entries
                        // from extraJson.
                        val linkData = HashMap<String, String>()
                        linkData["joinCode"] = joinCode
                        linkData["userUID"] = uid
                        val linkDataText = linkData.toString()
                        // The link data is written to the debug log only when LOG_ENABLED is set
                        // in BuildConfig.
                        if (BuildConfig.LOG_ENABLED) {
                            Log.d("BranchManager", linkDataText)
                        }
                        val text = StringBuilder()
                        val builder = ShareLinkBuilder(context)
                        // tags can be null on a new builder, so the list is created before addAll.
                        if (builder.tags == null) {
                            builder.tags = ArrayList()
                        }
                        builder.tags.addAll(tags)
                        builder.channel = "Share"
                        builder.feature = ""
                        builder.alias = ""
                        builder.stage = ""
                        builder.campaign = ""
                        if (!TextUtils.isEmpty("brightroom | join my challenge")) {
                            builder.addParameter("brightroom | join my challenge", "\$og_title")
                        }
                        if (!TextUtils.isEmpty(canonicalId)) {
                            builder.addParameter(canonicalId, "\$canonical_identifier")
                        }
                        if (!TextUtils.isEmpty("")) {
                            builder.addParameter("", "\$canonical_url")
                        }
                        val keywordArray = JSONArray()
                        for (keyword in keywords) {
                            keywordArray.put(keyword)
                        }
                        if (keywordArray.length() > 0) {
                            builder.addParameter(keywordArray, "\$keywords")
                        }
                        if (!TextUtils.isEmpty("have you ever lost sleep because you were on tiktok, twitter, etc? have you ever wanted to break free from the grip of engineering psychologists who design social media apps to be literally physically addicting? if so, join this challenge to regain control of your digital life")) {
                            builder.addParameter(
                                "have you ever lost sleep because you were on tiktok, twitter, etc? have you ever wanted to break free from the grip of engineering psychologists who design social media apps to be literally physically addicting? if so, join this challenge to regain control of your digital life",
                                "\$og_description"
                            )
                        }
                        if (!TextUtils.isEmpty(imageUrl)) {
                            builder.addParameter(imageUrl, "\$og_image_url")
                        }
                        // publicly_indexable is always sent as the string false.
                        builder.addParameter("false", "\$publicly_indexable")
                        // Optional fields are collected into a JSON object, and each key is then
                        // copied into the builder. A JSONException in either try block is printed
                        // and skips the rest of that block, but the link is still built.
                        val extraJson = JSONObject()
                        try {
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$sku", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$product_name", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$product_brand", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$product_variant", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$address_street", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$address_city", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$address_region", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$address_country", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraJson.put("\$address_postal_code", null)
                            }
                            if (captions.size > 0) {
                                val captionArray = JSONArray()
                                extraJson.put("\$image_captions", captionArray)
                                for (caption in captions) {
                                    captionArray.put(caption)
                                }
                            }
                            if (extras.size > 0) {
                                for (key in extras.keys) {
                                    extraJson.put(key, extras[key])
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        try {
                            val keys = extraJson.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                builder.addParameter(extraJson.get(key), key)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        for (key in linkData.keys) {
                            builder.addParameter(linkData[key], key)
                        }
                        // The result is the short URL followed by ?joincode= and the join code;
                        // e.g. short URL S and join code ABC give S?joincode=ABC.
                        link = text.append(builder.shortUrl()).append("?joincode=").append(joinCode).toString()
                    }
                }
                if (link != null) {
                    // The clipboard service is looked up by its name string, and the clip label
                    // and the toast text are fixed.
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("challenge invite link", link))
                    Toast.makeText(context, "join link copied!", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                (second as MutableObservable<Any?>).value = ""
                // Reached for kind 8 and any other kind: the observable in second is cleared to an
                // empty string before ChallengeSync.refresh is launched on the scope in first,
                // with the context from third. The refresh then runs as a coroutine on that scope
                // and not inside this call.
                val context = third as Context
                (first as CoroutineScope).launch { ChallengeSync.refresh(context) }
            }
        }
    }
}
