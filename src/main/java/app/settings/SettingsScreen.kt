/*
 * Builds the settings screen in Compose. settingsContent keeps the current page in a remembered
 * state. On the base page it draws a scrolling column of titled cards, and their rows receive that
 * state; every other page gets a back action built from the same state. A Boolean state decides
 * whether a modal delete-account sheet is composed, and a second Boolean goes into that sheet as
 * its loading flag. Each row is a SettingsItem button whose click action is an object built on one
 * of these states, and the row icons are vector images built lazily from path commands.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datastore.sync.SetStatusBarColor
import app.sync.DeferredAction
import app.ui.components.TrackScreenView
import app.ui.lazylists.SettingsIntentAction
import app.ui.state.StateResetter
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.MutedColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import com.eldevo.app.R
import java.util.Locale

/** The settings screen: the base list and the page it has moved to (source form of the compiled SettingsScreen). */
object SettingsScreen {
    /** Full-width column on a rounded card background that hosts the given content. */
    @Composable
    fun drawBackgroundContent(content: @Composable ColumnScope.() -> Unit) {
        // Clip comes before background, so the surface colour is painted inside the rounded shape.
        // The Int overload of RoundedCornerShape takes a percent: on a 300 dp by 100 dp card, 8
        // gives corners of 8 dp, which is 8% of the shorter side.
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8)).background(SurfaceColor), content = content)
    }

    /** A section title: upper case at 14 sp with a 4 dp spacer under it. */
    @Composable
    fun uppercaseLabel(text: String) {
        // Locale.ROOT makes the case mapping the same on every device locale, so a locale such as
        // Turkish does not change how i is upper-cased.
        Text(text.uppercase(Locale.ROOT), fontSize = 14.sp, style = TextStyle(color = MutedColor))
        Spacer(Modifier.height(4.dp))
    }

    /** Settings screen; the page starts at [settingsPage] and moves with the rows and back actions. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun settingsContent(settingsPage: SettingsPage = SettingsPage.BASE) {
        // The clipboard and context are read once here and passed down to the More card and the
        // sheet, which are not composables that read them themselves.
        val clipboardManager = LocalClipboardManager.current
        val context = LocalContext.current
        val scrollState = rememberScrollState()
        // remember has no key, so the settingsPage argument only sets the first page. If a later
        // recomposition passes a different argument, the page shown does not change.
        val pageState = remember { mutableStateOf(settingsPage) }
        // showSheet decides whether the delete sheet is composed below the page.
        val showSheet = remember { mutableStateOf(false) }
        // Starts false and is handed to DeleteAccountSheet as its loading flag, which keeps the
        // delete button enabled when the sheet first opens.
        val sheetContentState = remember { mutableStateOf(false) }
        val backgroundColor = BackgroundColor
        // This sits before the when, so it runs for every page and not just the base list.
        SetStatusBarColor(backgroundColor)
        when (pageState.value) {
            SettingsPage.BASE -> {
                // This is inside the BASE branch, so it is composed only while the base list is
                // showing.
                TrackScreenView("settings")
                // background comes before padding, so the colour also fills the 36 dp inset.
                // verticalScroll uses the remembered scrollState, so the scroll position is kept
                // across recompositions.
                Column(Modifier.background(backgroundColor).padding(36.dp).fillMaxSize().verticalScroll(scrollState)) {
                    Text(stringResource(R.string.settings_header), fontSize = 36.sp)
                    Spacer(Modifier.height(12.dp))
                    uppercaseLabel(stringResource(R.string.settings_profile))
                    // The Int picks which group of rows SettingsSectionContent draws: 0, 1 and 2
                    // here, and 3 for the sign-out card below.
                    drawBackgroundContent { SettingsSectionContent(pageState, 0) }
                    val sectionSpacing = 24.dp
                    Spacer(Modifier.height(sectionSpacing))
                    uppercaseLabel(stringResource(R.string.settings_account))
                    drawBackgroundContent { SettingsSectionContent(pageState, 1) }
                    Spacer(Modifier.height(sectionSpacing))
                    uppercaseLabel(stringResource(R.string.settings_help))
                    drawBackgroundContent { SettingsSectionContent(pageState, 2) }
                    Spacer(Modifier.height(sectionSpacing))
                    uppercaseLabel(stringResource(R.string.general_more))
                    // Unlike the other cards, this one also gets the context and clipboard,
                    // because its refer-a-friend row needs them.
                    drawBackgroundContent { MoreCardContent(pageState, context, clipboardManager) }
                    Spacer(Modifier.height(sectionSpacing))
                    // Two 24 dp spacers in a row leave a 48 dp gap above the sign-out card, twice
                    // the gap between the other cards.
                    Spacer(Modifier.height(sectionSpacing))
                    // This card gets showSheet rather than pageState, so its delete row's action
                    // is built on the sheet flag and not on the page.
                    drawBackgroundContent { SettingsSectionContent(showSheet, 3) }
                    Column(Modifier.fillMaxWidth().padding(top = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // A new SettingsIntentAction is created and invoked on each tap; it is not
                        // remembered.
                        Button(
                            onClick = { SettingsIntentAction(9, context).invoke() },
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Text(
                                stringResource(R.string.settings_privacy_policy),
                                modifier = Modifier.padding(0.dp),
                                style = TextStyle(color = TextColor, fontSize = 12.sp),
                            )
                        }
                        Text("v 0.2.7", fontSize = 10.sp)
                    }
                }
            }
            // Every other page gets a back action that returns pageState to BASE.
            SettingsPage.CHANGE_GOAL -> ChangeGoalPage(HandleBackAction(pageState))
            SettingsPage.PERMISSIONS -> PermissionsPage(HandleBackAction(pageState))
            SettingsPage.SUBSCRIPTION -> SubscriptionPage(HandleBackAction(pageState))
            SettingsPage.DISPLAY_NAME -> DisplayNamePage(HandleBackAction(pageState))
            SettingsPage.EMAIL -> EmailPage(HandleBackAction(pageState))
            SettingsPage.CALL_A_FOUNDER -> callAFounderScreen(HandleBackAction(pageState))
            SettingsPage.REPORT_AN_ERROR -> ReportAnErrorPage(HandleBackAction(pageState))
            SettingsPage.CHROME_EXTENSION -> SettingsChromeExtension(HandleBackAction(pageState))
            SettingsPage.FAQ -> backNavigationScreen(HandleBackAction(pageState))
        }
        // The sheet is only in the composition while the flag is true. Once the flag is false it
        // is removed along with its content.
        if (showSheet.value) {
            @Suppress("UNCHECKED_CAST")
            val onDismiss = remember(showSheet) { StateResetter(showSheet as MutableState<Any?>, 28) }
            ModalBottomSheet(onDismissRequest = { onDismiss() }) {
                DeleteAccountSheet(sheetContentState, context)
            }
        }
    }

    /** Full-width button row with a title and an icon (a chevron unless given). */
    @Composable
    fun SettingsItem(text: String, icon: ImageVector? = null, onClick: () -> Unit) {
        // A null icon falls back to an auto-mirrored chevron, which flips to point left in
        // right-to-left layouts.
        val rowIcon = icon ?: Icons.AutoMirrored.Filled.KeyboardArrowRight
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        ) {
            // The Button content is a RowScope, so weight(1f) lets the title take the remaining
            // width and pushes the icon to the far end.
            Text(text, color = TextColor, modifier = Modifier.weight(1f))
            // The row's text already labels it, so the icon has no content description.
            Icon(rowIcon, contentDescription = null, tint = TextColor)
        }
    }

    /** The line between two rows of a card. */
    @Composable
    fun SettingsDivider() {
        // The 12 dp horizontal padding keeps the line off both edges of the card.
        HorizontalDivider(Modifier.fillMaxWidth().padding(horizontal = 12.dp))
    }

    @JvmStatic
    fun resetToBase(pageState: MutableState<SettingsPage>) {
        // Writing BASE makes settingsContent recompose with the base list if it was given this
        // same state.
        pageState.value = SettingsPage.BASE
    }
}

/**
 * The rows of the Profile (0), Account (1) and Help (2) cards, each opening its page, and the sign-out and
 * delete-account rows (3, with the sheet state).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsSectionContent(state: MutableState<*>, index: Int) {
    // The star-projected state is cast so StateResetter can take it. Cards 0 to 2 pass the page
    // state, while card 3 passes the Boolean sheet flag.
    val pageState = state as MutableState<Any?>
    // Each row's action is remembered with the state as its key; ids 19-27 set that row's page (27 opens the sheet).
    @Composable
    fun row(title: Int, id: Int) = SettingsScreen.SettingsItem(stringResource(title), null, remember(pageState) { StateResetter(pageState, id) }::invoke)
    // else covers index 3 and any other value, so an index outside 0 to 2 draws the sign-out and
    // delete rows.
    when (index) {
        0 -> {
            row(R.string.settings_goal, 19)
            row(R.string.settings_permissions, 20)
        }
        1 -> {
            row(R.string.settings_subscription, 21)
            SettingsScreen.SettingsDivider()
            row(R.string.settings_display_name, 22)
            SettingsScreen.SettingsDivider()
            row(R.string.settings_email, 23)
        }
        2 -> {
            row(R.string.settings_call_a_founder, 24)
            SettingsScreen.SettingsDivider()
            row(R.string.settings_report_an_error, 25)
        }
        else -> {
            // This remember has no key, so the sign-out action is built once and kept for as long
            // as this row stays in the composition.
            SettingsScreen.SettingsItem(stringResource(R.string.settings_sign_out), LogoutIcon, remember { SignOutAction(7) })
            SettingsScreen.SettingsDivider()
            SettingsScreen.SettingsItem(
                stringResource(R.string.settings_delete_account),
                DeleteIcon,
                remember(pageState) { StateResetter(pageState, 27) }::invoke,
            )
        }
    }
}

/** The More card: the browser-extension page and refer a friend (copies the store link). */
@Suppress("UNCHECKED_CAST")
@Composable
fun MoreCardContent(pageState: MutableState<SettingsPage>, context: Context, clipboardManager: ClipboardManager) {
    // The cast follows the same pattern as SettingsSectionContent: the page state is widened to
    // MutableState<Any?> for StateResetter.
    val extensionState = pageState as MutableState<Any?>
    SettingsScreen.SettingsItem(
        stringResource(R.string.settings_chrome_extension),
        null,
        remember(extensionState) { StateResetter(extensionState, 26) }::invoke,
    )
    SettingsScreen.SettingsDivider()
    // The lambda creates a new DeferredAction with the context and clipboard and invokes it
    // straight away, once per tap.
    SettingsScreen.SettingsItem(stringResource(R.string.settings_refer_a_friend), PasteIcon, { DeferredAction(28, context, clipboardManager)() })
}

/** The "are you sure?" sheet of delete account; the button deletes and shows progress while it runs. */
@Composable
fun DeleteAccountSheet(loading: MutableState<Boolean>, context: Context) {
    // The bottom padding of 48 dp is applied first, then 24 dp on each side, so the content is
    // inset on three sides.
    Column(Modifier.fillMaxWidth().padding(bottom = 48.dp).padding(horizontal = 24.dp)) {
        Text(text = "are you sure?")
        Spacer(Modifier.height(16.dp))
        // onClick receives the ActionRunner object itself, which must be a () -> Unit. While
        // loading is true, enabled is false, so a second tap is ignored.
        Button(
            onClick = ActionRunner(loading, context),
            enabled = !loading.value,
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
        ) {
            // The label is read from the same flag that disables the button, so both change
            // together in one recomposition.
            Text(if (loading.value) "loading..." else "delete account")
        }
    }
}

/**
 * The 24 dp size matches a 24-unit viewport, so one path unit is one dp. The path is filled black;
 * SettingsItem's tint then recolours it to TextColor. autoMirror flips the icon in right-to-left
 * layouts.
 */
private fun icon(name: String, autoMirror: Boolean = false, path: PathBuilder.() -> Unit) = ImageVector.Builder(
    name = name, defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = autoMirror,
).apply { addPath(pathData = PathBuilder().apply(path).nodes, fill = SolidColor(Color.Black)) }.build()

/** An arrow pointing right plus an open frame on the left. */
val LogoutIcon: ImageVector by lazy {
    // The lazy delegate builds the vector on first access and reuses it afterwards. It is the only
    // icon here with autoMirror set, so in right-to-left layouts the arrow points left.
    icon("AutoMirrored.Filled.Logout", autoMirror = true) {
        // The first subpath is the arrow: a shaft 2 units thick (y 11 to 13) from x 8 to 18.17,
        // with a head that comes to a tip at (22, 12).
        moveTo(17.0f, 7.0f); lineToRelative(-1.41f, 1.41f)
        lineTo(18.17f, 11.0f); horizontalLineTo(8.0f)
        verticalLineToRelative(2.0f); horizontalLineToRelative(10.17f)
        lineToRelative(-2.58f, 2.58f); lineTo(17.0f, 17.0f)
        lineToRelative(5.0f, -5.0f); close(); moveTo(4.0f, 5.0f)
        // The second subpath is the frame: it runs from x 2 to 12 and y 3 to 21, with rounded
        // corners of radius 2 on its left side and open on the right.
        horizontalLineToRelative(8.0f); verticalLineTo(3.0f)
        horizontalLineTo(4.0f); curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        verticalLineToRelative(14.0f); curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        horizontalLineToRelative(8.0f); verticalLineToRelative(-2.0f)
        horizontalLineTo(4.0f); verticalLineTo(5.0f); close()
    }
}

/** A can body from y 7 to 21 and a lid bar from y 3 to 6. */
val DeleteIcon: ImageVector by lazy {
    icon("Filled.Delete") {
        // The body is 12 units wide (x 6 to 18), and its bottom corners are rounded with radius 2.
        moveTo(6.0f, 19.0f); curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        horizontalLineToRelative(8.0f); curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        verticalLineTo(7.0f); horizontalLineTo(6.0f); verticalLineToRelative(12.0f)
        // The lid bar is 14 units wide (x 5 to 19), with a raised 5-unit handle between x 9.5 and
        // 14.5.
        close(); moveTo(19.0f, 4.0f); horizontalLineToRelative(-3.5f)
        lineToRelative(-1.0f, -1.0f); horizontalLineToRelative(-5.0f)
        lineToRelative(-1.0f, 1.0f); horizontalLineTo(5.0f)
        verticalLineToRelative(2.0f); horizontalLineToRelative(14.0f); verticalLineTo(4.0f)
        close()
    }
}

/** A clipboard with its clip. */
val PasteIcon: ImageVector by lazy {
    icon("Filled.ContentPaste") {
        // The outer board spans x 3 to 21 and y 2 to 22, with corners of radius 2. The top edge
        // rises in an arc to y 0 around the clip.
        moveTo(19.0f, 2.0f); horizontalLineToRelative(-4.18f)
        curveTo(14.4f, 0.84f, 13.3f, 0.0f, 12.0f, 0.0f); curveToRelative(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f)
        lineTo(5.0f, 2.0f); curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        verticalLineToRelative(16.0f); curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        horizontalLineToRelative(14.0f); curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        lineTo(21.0f, 4.0f); curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f); close()
        // This subpath traces a circle of radius 1 centred at (12, 3), inside the clip.
        moveTo(12.0f, 2.0f); curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
        reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f); reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
        reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f); close()
        // The last subpath is the inner rectangle, x 5 to 19 and y 4 to 20, with a 10-unit tab 3
        // units deep cut down from its top edge.
        moveTo(19.0f, 20.0f); lineTo(5.0f, 20.0f); lineTo(5.0f, 4.0f); horizontalLineToRelative(2.0f)
        verticalLineToRelative(3.0f); horizontalLineToRelative(10.0f); lineTo(17.0f, 4.0f); horizontalLineToRelative(2.0f)
        verticalLineToRelative(16.0f); close()
    }
}
