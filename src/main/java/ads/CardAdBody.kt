package ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import unnamed.ImageCard

/**
 * The card ad's image card; with a route link, a tap goes to [CardAdWidget.onAdClicked] (ad_tap, then the route).
 */
@Composable
internal fun CardAdBody(params: CardAdWidgetLayoutParameters, screenName: String, widget: CardAdWidget, origin: Fragment) {
    ImageCard(
        params.imageName, null, params.accessibilityLabel, true, true,
        CardAdWidgetColors.backgroundColorValue(), CardAdWidgetColors.foregroundColorValue(),
        params.onTapRouteLink?.let { link -> { CardAdWidget.onAdClicked(widget, params, screenName, link, origin) } },
        Modifier,
    )
}

/** The card ad widget's colours, under the theme key "cardAdWidget". */
internal object CardAdWidgetColors : BackgroundColorScope(null) {
    override fun scopeName(): String = "cardAdWidget"

    /** The card's shadow tint; as the image widget's, the top bar's title colour by default. */
    @Composable
    fun foregroundColorValue(): ComposeColor {
        val default: () -> Color = remember(this) { { defaultColors.topBar.title } }
        return resolveColor("foreground", default)
    }
}
