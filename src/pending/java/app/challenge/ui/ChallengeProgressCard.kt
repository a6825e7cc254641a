/*
 * Draws a progress card from one percent value: a colored header, a caption, a rounded bar and a
 * title and subtitle row. The same percent feeds both the caption and the bar's filled share, so
 * the two always agree, while title and subtitle are shown as given.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import common.SectionHeader

@Composable
fun ChallengeProgressCard(percent: Int, title: String, subtitle: String, color: Color) = ColumnCard {
    SectionHeader("progress", color)
    Column(Modifier.fillMaxWidth()) {
        Text("$percent% complete")
    }
    // Gray track with an inner bar filled to the completed percentage
    Row(
        Modifier
            .padding(vertical = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .background(Color.Gray)
            .height(12.dp)
    ) {
        // The inner bar takes percent / 100 of the 12 dp gray track's width, so 45 fills 0.45 of
        // it. fillMaxHeight matches the track's height, and its own clip rounds the filled end.
        Row(
            Modifier
                .fillMaxWidth(percent.toFloat() / 100)
                .fillMaxHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(color)
        ) {}
    }
    // SpaceBetween keeps the title at the start and the subtitle at the far end.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title)
        Text(subtitle)
    }
}
