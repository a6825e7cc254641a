// Stands in for Compose's Android ClipboardManager (host bridge): LocalClipboardManager over the system clipboard.
package androidx.compose.ui.platform

import android.content.ClipData
import android.content.Context
import androidx.compose.ui.text.AnnotatedString

/** Reads and writes plain text on the Android clipboard service. */
class AndroidClipboardManager(context: Context) : ClipboardManager {
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    override fun setText(annotatedString: AnnotatedString) {
        clipboard.setPrimaryClip(ClipData.newPlainText("plain text", annotatedString.text))
    }

    override fun getText(): AnnotatedString? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
}
