/*
 * Draws a centred horizontal row of small filled circles, where at most one position is coloured
 * differently from the rest.
 */
package app.compose.indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Row of [itemCount] dots; the dot at [columnCount] uses [cornerRadius], the others [cornerRadius2].
 */
@Composable
fun PlaceholderRows(
    itemCount: Int,
    columnCount: Int,
    cornerRadius: Long,
    cornerRadius2: Long,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dot indices run from 0 until itemCount. With itemCount 3 and columnCount 1, dot 1 takes
        // cornerRadius and dots 0 and 2 take cornerRadius2. A columnCount outside that range
        // leaves every dot in cornerRadius2.
        repeat(itemCount) { row ->
            Canvas(
                modifier = Modifier
                    .padding(start = 2.dp, top = 0.dp, end = 2.dp, bottom = 0.dp)
                    .size(8.dp),
            ) {
                drawCircle(Color(if (row == columnCount) cornerRadius else cornerRadius2))
            }
        }
    }
}
