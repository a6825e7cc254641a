package app.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.core.MixpanelManager

/**
 * One lambda class shared by many call sites; [kind] selects the body, [first] and [second] are the captured values.
 * Only the settings kinds are built here (27 dials a founder, 28 copies the store link); the others wait in the
 * pending copy.
 */
class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            27 -> {
                MixpanelManager.trackEvent("callAFounderClicked")
                val intent = Intent(Intent.ACTION_DIAL)
                // A null phone value makes the string "tel:null". DIAL only opens the dialer; it
                // does not place a call.
                intent.data = Uri.parse("tel:" + ((second as MutableState<*>).value as String?))
                (first as ManagedActivityResultLauncher<Intent, *>).launch(intent)
            }
            else -> {
                val context = first as Context
                // The store link is built from this app's own package name.
                val link = AnnotatedString("https://play.google.com/store/apps/details?id=" + context.packageName)
                (second as ClipboardManager).setText(link)
                Toast.makeText(context, "share link copied!", Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
