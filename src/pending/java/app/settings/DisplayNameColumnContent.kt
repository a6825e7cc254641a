/*
 * Renders the display name editor inside a column: a label, a single-line text field bound to
 * displayNameState, and a full-width button, with 12 dp spacers between them. Typing writes
 * straight into displayNameState. The keyboard Done action and the button both submit through the
 * same mode 0 handleSubmit path with the shared keyboard controller, saving flag and context. The
 * placeholder content is built from the user. The name and saving states are read during
 * composition, so changes to them recompose the field and the button's enabled flag.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.eldevo.app.R
import com.eldevo.app.data.User

class DisplayNameColumnContent(
    val displayNameState: androidx.compose.runtime.MutableState<String>,
    val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController,
    val savingState: androidx.compose.runtime.MutableState<Boolean>,
    val context: android.content.Context,
    val user: User
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        columnScope: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Skips the whole body when the changed flags report no change and the composer allows
        // skipping; for example changed = 0x10 masks to 16 and may skip, while 0x11 masks to 17
        // and always renders.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val text = stringResource(R.string.settings_display_name)
        Text(
            text = text,
        )
        val spacing = 12.dp
        Spacer(Modifier.height(spacing))
        val value = this.displayNameState.value
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        )
        val keyboardActions = KeyboardActions(
            onDone = { handleSubmit(keyboardController, savingState, displayNameState, context) }
        )
        val fieldModifier = Modifier
            .background(app.ui.theme.ThemeColors.surface, RectangleShape)
            .fillMaxWidth(1.0f)
        composer.startReplaceableGroup(1157296644)
        // The setter lambda is cached and rebuilt only when nothing is remembered yet or a
        // different displayNameState object arrives, so the field keeps one onValueChange instance
        // across recompositions.
        val stateChanged = composer.changed(this.displayNameState)
        var rememberedValue = composer.rememberedValue()
        if (stateChanged || rememberedValue === Composer.Empty) {
            rememberedValue = { newValue: String -> displayNameState.value = newValue }
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val onValueChange = rememberedValue as (String) -> Unit
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            placeholder = composableLambda(composer, -896794829, true, app.ui.UserTextContent(user, 14)),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        Spacer(Modifier.height(spacing))
        // Example: a name of "   " is blank and disables the button, while "abc" enables it unless
        // savingState is true.
        app.ui.AppButton(
            onClick = SubmitHandler(keyboardController, savingState, displayNameState, context),
            modifier = Modifier.fillMaxWidth(1.0f),
            enabled = !displayNameState.value.isBlank() && !savingState.value,
            content = SettingsComposables.displayNameButtonContent,
        )
    }
}
