/*
 * Wraps a Material 3 Button so it is laid out without the platform's minimum touch-target size,
 * with a pill-like rounded shape and a minimum height instead. Callers must supply the modifier
 * and colors, while the click handler, enabled state, elevation, padding and content pass straight
 * through to Button.
 */
package app.compose.indicator

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [Button] shown without a minimum interactive component size.
 */
@Composable
internal fun ClickableRowComposable(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(48),
    colors: ButtonColors,
    elevation: ButtonElevation = ButtonDefaults.buttonElevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    minHeight: Dp = 58.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // Setting the minimum interactive size to 0.dp stops Button from growing to the touch-target
    // minimum. Its height then comes only from minHeight, 58.dp by default, and from the content.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = minHeight),
            enabled = enabled,
            shape = shape,
            colors = colors,
            elevation = elevation,
            contentPadding = contentPadding,
            content = content,
        )
    }
}
