package component.bindings

import analytics.AnalyticsTracker
import android.content.Context
import app.assets.AssetsManager
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import localization.Localization
import text.TextProvider

/** What a component is built with, as ComponentBinder kind 0 gathers it; nothing registers that kind yet. */
class ComponentContext(
    val assets: AssetsManager,
    val context: Context,
    val texts: TextProvider,
    val analytics: AnalyticsTracker,
    val localization: Localization,
    val flags: FeatureFlags,
    val scope: CoroutineScope,
)
