package app.ui.divider

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.h_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.s_2
import app.ui.list.PaddedLayoutModifier
import app.executor.r_2
import textstyle.rememberDrawablePainter
import z1.g_2

/**
 * Interface widget to display a divider drawn from a 1 dp drawable.
 * @param topSpacingDp optional spacing above the divider in dp.
 * @param bottomSpacingDp optional spacing below the divider in dp.
 */
@Composable
fun DividerWithSpacing(topSpacingDp: Int?, bottomSpacingDp: Int?) {
    Image(
        painter = rememberDrawablePainter(
            drawable = ShapeDrawable(RectShape()).apply {
                // A ShapeDrawable reports no intrinsic size of its own, so 1 dp is converted to
                // pixels with the current density.
                with(receiver = LocalDensity.current) {
                    // For example, at density 2.0 this gives 2 px, and at 1.5 it rounds 1.5 to 2
                    // px.
                    intrinsicHeight = 1.dp.roundToPx()
                    intrinsicWidth = 1.dp.roundToPx()
                }
                setTint(s_2.k(r_2.c))
            },
            null,
        ),
        contentDescription = null,
        modifier = d_2.c(
            h_2.a(PaddedLayoutModifier(16))
                .padding(
                    top = (topSpacingDp ?: 0).dp,
                    bottom = (bottomSpacingDp ?: 0).dp,
                ),
            50f,
        ),
        contentScale = g_2.a_2.a,
    )
}
