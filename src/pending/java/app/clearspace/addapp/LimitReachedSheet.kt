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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BorderColor
import theme.ButtonColor

// Bottom sheet content shown when the free app limit is reached
fun LimitReachedSheet(
	showUpgrade: MutableState<Boolean>,
	showLimitSheet: MutableState<Boolean>,
	onSwitchApp: () -> Unit
): @Composable ColumnScope.() -> Unit =
	{
		Column(
			modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp).padding(horizontal = 24.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The title and explanation sit in their own column, so the buttons row below gets
			// separate padding; its larger bottom padding leaves room at the sheet's edge.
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
			// remember keyed on the state keeps the same lambda across recompositions, so the
			// Button gets a stable onClick.
			Button(
				onClick = remember(showUpgrade) { { showUpgrade.value = true } },
				modifier = Modifier.weight(1f),
				colors = ButtonDefaults.buttonColors(containerColor = ButtonColor),
				content = SheetButtonContents.upgrade
			)
			// Both buttons have weight 1f, so they split the width left after this 12dp gap
			// equally.
			Spacer(Modifier.size(12.dp))
			// Variant 0 hides the limit sheet first and then calls onSwitchApp, so the sheet is
			// closed before switching starts.
			Button(
				onClick = remember(showLimitSheet, onSwitchApp) { JoinGroupAction(0, showLimitSheet, onSwitchApp) },
				modifier = Modifier.weight(1f),
				colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
				border = BorderStroke(1.dp, BorderColor),
				content = SheetButtonContents.switchApp
			)
		}
	}
