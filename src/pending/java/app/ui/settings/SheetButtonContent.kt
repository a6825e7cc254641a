/*
 * Three builders return composable lambdas instead of drawing anything themselves, so the caller
 * decides where they run: one as a bottom sheet body (ColumnScope), two as button content
 * (RowScope). In the sheet, the TextField and the Button share a single MutableState<String>.
 * Typing writes to that state, the Done key and the button both trim it, and the button reads it
 * again to decide whether it is enabled. The other two place a label and an icon either stacked or
 * side by side, tinted with ButtonContentColor.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.sheet.SheetConfirmLabel
import app.ui.sheet.SheetPlaceholder
import app.ui.theme.ButtonContainerColor
import app.ui.theme.ButtonContentColor
import app.ui.theme.FieldBackgroundColor

/**
 * Bottom sheet body: a single-line text field bound to [text] and a full-width
 * button that stays disabled while the text is blank.
 */
fun SheetButtonContent(
    text: MutableState<String>,
    onConfirm: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 48.dp)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each keystroke writes straight into the shared state without trimming, so spaces stay in
        // the field until Done or the button trims them.
        TextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier
                .background(FieldBackgroundColor)
                .fillMaxWidth(),
            placeholder = SheetPlaceholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { text.value = text.value.trim() }),
            singleLine = true,
        )
        // The 12 dp gap separates the field from the confirm button.
        Spacer(Modifier.height(12.dp))
        Button(
            onClick = {
                text.value = text.value.trim()
                onConfirm()
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = text.value.isNotBlank(),
            colors = ButtonDefaults.buttonColors(containerColor = ButtonContainerColor),
            content = SheetConfirmLabel,
        )
    }
}

/** Button content with the label stacked above its icon. */
fun StackedButtonContent(
    label: String,
    icon: ImageVector,
): @Composable RowScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The label is shown above the icon, with a 4 dp gap between them.
        Text(label)
        Spacer(Modifier.height(4.dp))
        // The icon's contentDescription repeats the label.
        Icon(icon, contentDescription = label, tint = ButtonContentColor)
    }
}

/** Button content with the label and its icon side by side across the full width. */
fun RowButtonContent(
    label: String,
    icon: ImageVector,
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SpaceEvenly puts equal space before, between and after the label and the icon across the
        // full width.
        Text(
            label,
            style = TextStyle(color = ButtonContentColor, textAlign = TextAlign.Start),
        )
        // The contentDescription here is the fixed string "go", not the label as in
        // StackedButtonContent.
        Icon(icon, contentDescription = "go", tint = ButtonContentColor)
    }
}
