/*
 * Returns a value chosen by kind. Kind 0 returns sb.h_2.u(context), kinds 1 and 2 return the File
 * from u6.e_2.c(context), and any other kind returns Unit.
 */
package app.ui.lazylists

import android.content.Context

import java.io.File

class SettingsIntentAction(
    val kind: Int,
    val context: Context,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return sb.h_2.u(context)
            }
            1 -> {
                val file: File = u6.e_2.c(context)
                return file
            }
            // Makes the same call as kind 1 and returns the same kind of File.
            2 -> {
                val file: File = u6.e_2.c(context)
                return file
            }
            else -> {
                // The app kinds (3 and up, openSettings) are in src/main.
                return Unit
            }
        }

    }
}
