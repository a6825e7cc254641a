package com.eldevo.app

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** J1: with nobody signed in, the main screen's spinner gives way to the onboarding route's sign-in button, without the bottom bar. */
    @Test
    fun startsOnTheSignInScreenWithoutAUser() = runComposeUiTest {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.HostedContent() }
        waitUntil(timeoutMillis = 15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onAllNodesWithContentDescription("continue with Google").fetchSemanticsNodes().isNotEmpty()
        }
        onNodeWithContentDescription("settings").assertDoesNotExist()
    }
}
