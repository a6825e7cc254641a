package com.eldevo.app

import android.os.Looper
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.runComposeUiTest
import com.eldevo.app.server.ServerStandIn
import java.io.File
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: the server stand-in on this machine, then the app as Android starts it (ClearspaceApp, then the launcher
 * MainActivity); the activity's content is hosted and what it shows is written to target/start.png.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // start() returns the server, so the finally block stops it even when the capture throws.
        val server = ServerStandIn().start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            runComposeUiTest {
                setContent { activity.HostedContent() }
                // 40 rounds of about 50 ms, roughly two seconds, let the start's background work
                // and its posted callbacks settle before the capture.
                repeat(40) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                    waitForIdle()
                }
                val bitmap = onRoot().captureToImage().asSkiaBitmap()
                // writeBytes does not create the target directory, so it must already exist.
                File("target/start.png").writeBytes(Image.makeFromBitmap(bitmap).encodeToData()!!.bytes)
            }
        } finally {
            server.stop()
        }
    }
}
