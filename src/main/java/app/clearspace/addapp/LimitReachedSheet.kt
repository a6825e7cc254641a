/*
 * A ColumnScope extension that emits two children, a centered text block and a button row,
 * straight into the caller's Column, so their vertical order comes from that parent. It holds no
 * state: taps are only forwarded to onUpgrade and onAddApp, and the caller decides what each one
 * does.
 */
package app.clearspace.addapp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor

// Bottom sheet content shown when the free app limit is reached
@Composable
fun ColumnScope.LimitReachedSheet(
	onUpgrade: () -> Unit,
	onAddApp: () -> Unit
) {
		// The text block fills the width with 24dp of side padding and 24dp below it, which
		// separates it from the buttons.
		Column(
			modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp).padding(horizontal = 24.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Text("limit reached", fontSize = 20.sp)
			Spacer(Modifier.size(8.dp))
			Text(
				"to add more apps, upgrade to premium, otherwise you can switch your free app",
				textAlign = TextAlign.Center
			)
		}
		Row(
			modifier = Modifier.fillMaxWidth().padding(bottom = 64.dp).padding(horizontal = 24.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			// Both buttons take weight 1f, so the row's width left after the 12dp spacer is split
			// equally; in a 360dp row with 48dp of padding, each button gets 150dp.
			Button(
				onClick = onUpgrade,
				modifier = Modifier.weight(1f),
				colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
				content = { Text("upgrade") }
			)
			Spacer(Modifier.size(12.dp))
			// Switching goes to adding an app, which then replaces the free one.
			Button(
				onClick = onAddApp,
				modifier = Modifier.weight(1f),
				colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
				border = BorderStroke(1.dp, AccentColor),
				content = { Text("switch free app") }
			)
		}
}
