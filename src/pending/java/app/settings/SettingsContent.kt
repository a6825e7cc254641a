/*
 * Supplies composable content for settings screens, with index choosing which block a single
 * instance renders. invoke receives untyped arguments and casts them: indices 0 to 3 expect a
 * ColumnScope and draw one settings section of SettingsItem rows separated by SettingsDivider,
 * while any other index expects a RowScope and draws a button label. Every row except sign out
 * toggles the shared loadingState, and the label branches read that same state to switch between
 * loading text and their normal text. Both branch methods follow the composer's skip check before
 * emitting anything.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevo.app.R

class SettingsContent(
    private val loadingState: MutableState<Boolean>,
    private val index: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // indices 0-3 render the settings sections, the others render button labels
        when (index) {
            // The casts throw ClassCastException if the caller passes the other kind of scope, so
            // index must match the lambda slot the instance is used in. A negative index also
            // falls to the RowScope branch.
            0, 1, 2, 3 -> renderSections(p1 as ColumnScope, p2 as Composer, p3 as Int)
            else -> invoke(p1 as RowScope, p2 as Composer, p3 as Int)
        }
    }

    fun renderSections(
        sectionScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        when (index) {
            0 -> {
                // When changed masked with 81 equals 16 and the composer is skipping,
                // skipToGroupEnd keeps the previously emitted rows and the section is not
                // recomposed. Every branch in both methods repeats this check.
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val goal = stringResource(R.string.settings_goal)
                    // remember keyed on loadingState caches the toggle lambda, so it is recreated
                    // only when a different MutableState instance is passed in. Each click flips
                    // the Boolean, for example from false to true.
                    SettingsItem(goal, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                    val permissions = stringResource(R.string.settings_permissions)
                    SettingsItem(permissions, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                }
            }
            1 -> {
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val subscription = stringResource(R.string.settings_subscription)
                    SettingsItem(subscription, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                    // SettingsDivider is placed between neighbouring rows in every section, but
                    // not after the final one.
                    SettingsDivider()
                    val displayName = stringResource(R.string.settings_display_name)
                    SettingsItem(displayName, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                    SettingsDivider()
                    val email = stringResource(R.string.settings_email)
                    SettingsItem(email, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                }
            }
            2 -> {
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val callAFounder = stringResource(R.string.settings_call_a_founder)
                    SettingsItem(callAFounder, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                    SettingsDivider()
                    val reportAnError = stringResource(R.string.settings_report_an_error)
                    SettingsItem(reportAnError, null, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                }
            }
            else -> {
                // Index 3, or any index above 2 when renderSections is called directly, draws the
                // sign out and delete account section.
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    val signOut = stringResource(R.string.settings_sign_out)
                    // The logout vector is built from path commands in a 24 by 24 viewport only on
                    // a composition that finds LogoutIconCache.icon null. It is then stored there
                    // so later compositions reuse the same ImageVector. autoMirror makes it flip
                    // in right-to-left layouts.
                    val signOutIcon: ImageVector = LogoutIconCache.icon ?: ImageVector.Builder(
                        name = "AutoMirrored.Filled.Logout",
                        defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f, viewportHeight = 24.0f,
                        autoMirror = true
                    ).apply {
                        addPath(
                            pathData = PathBuilder().apply {
                                moveTo(17.0f, 7.0f); lineToRelative(-1.41f, 1.41f)
                                lineTo(18.17f, 11.0f); horizontalLineTo(8.0f)
                                verticalLineToRelative(2.0f); horizontalLineToRelative(10.17f)
                                lineToRelative(-2.58f, 2.58f); lineTo(17.0f, 17.0f)
                                lineToRelative(5.0f, -5.0f); close(); moveTo(4.0f, 5.0f)
                                horizontalLineToRelative(8.0f); verticalLineTo(3.0f)
                                horizontalLineTo(4.0f); curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                                verticalLineToRelative(14.0f); curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                                horizontalLineToRelative(8.0f); verticalLineToRelative(-2.0f)
                                horizontalLineTo(4.0f); verticalLineTo(5.0f); close()
                            }.nodes,
                            fill = SolidColor(Color.Black)
                        )
                    }.build().also { LogoutIconCache.icon = it }
                    // Sign out is the only row whose action is SettingsActions.signOut instead of
                    // a loadingState toggle.
                    SettingsItem(signOut, signOutIcon, SettingsActions.signOut)
                    SettingsDivider()
                    val deleteAccount = stringResource(R.string.settings_delete_account)
                    // This uses the same build-once pattern as the logout icon, cached in
                    // DeleteIconCache. This icon does not set autoMirror, so it keeps one
                    // orientation in every layout direction.
                    val deleteIcon: ImageVector = DeleteIconCache.icon ?: ImageVector.Builder(
                        name = "Filled.Delete",
                        defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f, viewportHeight = 24.0f
                    ).apply {
                        addPath(
                            pathData = PathBuilder().apply {
                                moveTo(6.0f, 19.0f); curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                                horizontalLineToRelative(8.0f); curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                                verticalLineTo(7.0f); horizontalLineTo(6.0f); verticalLineToRelative(12.0f)
                                close(); moveTo(19.0f, 4.0f); horizontalLineToRelative(-3.5f)
                                lineToRelative(-1.0f, -1.0f); horizontalLineToRelative(-5.0f)
                                lineToRelative(-1.0f, 1.0f); horizontalLineTo(5.0f)
                                verticalLineToRelative(2.0f); horizontalLineToRelative(14.0f); verticalLineTo(4.0f)
                                close()
                            }.nodes,
                            fill = SolidColor(Color.Black)
                        )
                    }.build().also { DeleteIconCache.icon = it }
                    // Delete account toggles loadingState, which the index 4 label in invoke reads
                    // to show its loading text.
                    SettingsItem(deleteAccount, deleteIcon, remember(loadingState) {
                        { loadingState.value = !loadingState.value }
                    })
                }
            }
        }
    }

    operator fun invoke(
        buttonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        when (index) {
            4 -> {
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    // Literal strings are used here rather than string resources. A loadingState
                    // of true shows the loading text and false shows the delete account text.
                    val text = if (loadingState.value) "loading..." else "delete account"
                    Text(text)
                }
            }

            else -> {
                // Any index other than 4, including negative ones, renders the subscription button
                // label.
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    // Reading loadingState.value during composition makes this label recompose
                    // whenever a row's toggle flips the state.
                    val text = if (loadingState.value) {
                        stringResource(R.string.general_loading)
                    } else {
                        stringResource(R.string.settings_edit_subscription)
                    }

                    Text(text)
                }
            }
        }
    }
}
