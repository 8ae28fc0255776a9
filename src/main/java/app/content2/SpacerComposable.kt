/*
 * Shows an empty full-width card with a translucent red fill, a 1dp red border and corners rounded
 * by 8 percent. The 65dp bottom padding sits outside the card, so it leaves empty space below it.
 */
package app.content2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SpacerComposable() {
    Card(
        modifier = Modifier.fillMaxWidth().padding(bottom = 65.dp),
        shape = RoundedCornerShape(8),
        colors = CardDefaults.cardColors(containerColor = Color(0x66DF0000)),
        border = BorderStroke(1.dp, Color.Red),
    ) {}
}
