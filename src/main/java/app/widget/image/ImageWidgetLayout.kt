package app.widget.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters
import unnamed.ImageCard

/**
 * The image widget's card: the light image, or the dark one in night mode, with its accessibility
 * label; with an onTap route, a tap hands the route to [onClick].
 */
@Composable
fun ImageWidgetLayout(
    parameters: ImageWidgetParameters,
    onClick: (Route) -> Unit,
    modifier: Modifier = Modifier,
) {
    val onTap = parameters.onTap
    ImageCard(
        imageLight = parameters.image.light,
        imageDark = parameters.image.dark,
        contentDescriptionKey = parameters.accessibilityLabel,
        canDelay = false,
        useHighResolution = false,
        backgroundColor = ImageWidgetColors.backgroundColorValue(),
        onBackgroundColor = ImageWidgetColors.foregroundColorValue(),
        onClick = onTap?.let { route -> { onClick(route) } },
        modifier = modifier,
    )
}

/** The image widget's colours, under the theme key "imageWidget": the card's border and its shadow tint. */
object ImageWidgetColors : BackgroundColorScope(null) {
    override fun scopeName(): String = "imageWidget"

    @Composable
    fun foregroundColorValue(): ComposeColor {
        // No default shadow colour is named; the top bar's title colour (text on the background) stands for it.
        val default: () -> Color = remember(this) { { defaultColors.topBar.title } }
        return resolveColor("foreground", default)
    }
}
