package app.util

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas

/** The launcher icon of the installed app [packageName] as a bitmap, or null when the app is not installed. */
fun loadIcon(packageManager: PackageManager, packageName: String): Bitmap? {
    val drawable = try {
        packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        return null
    }
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
