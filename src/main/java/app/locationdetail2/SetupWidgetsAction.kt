/*
 * Runs the location detail widget collection while the fragment is at least STARTED. On each start
 * it resolves a ConditionSetChecker, stores the parent feature info in the checker's metadata as
 * JSON, and passes the checker and the view model's cached widget items to
 * binding.widgetCollection, whose flow is collected until the lifecycle drops below STARTED.
 */
package app.locationdetail2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.conditions2.ConditionSetChecker
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toWidgetItems
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import dependencies.AppDependencies
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import parameters.ArgsHolder
import resolution.Resolution

internal suspend fun LocationDetailFragment.setupWidgetsAction(
    config: WidgetCollectionConfiguration.Instance,
) {
    // repeatOnLifecycle cancels this block on STOP and runs it again on the next START, so the
    // checker is resolved and its metadata set again on every restart.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val conditionSetChecker = Resolution.unwrap(
            AppDependencies.instance().resolve(ConditionSetChecker::class, Unit, ArgsHolder(*emptyArray<Any>()))
        ) as ConditionSetChecker

        // With no parentFeatureInfo the checker's metadata keeps whatever value it already held.
        parentFeatureInfo?.let {
            conditionSetChecker.metadata.value = apiService.encodeToJsonElement(
                MapSerializer(
                    String.serializer(),
                    FeatureInfo.serializer().nullable,
                ),
                mapOf("bottomSheetContainer" to it),
            )
        }

        // Items are built by the widget resolver only once and kept in pendingTags, so later
        // restarts reuse them.
        val widgetFlows = with(viewModel) {
            pendingTags ?: config.widgets.toWidgetItems(widgetResolver).apply {
                pendingTags = this
            }
        }
        // collect() with no action keeps this block suspended while the widget flow runs; the cast
        // throws if layoutData is not a LocationDetailLayoutData.
        binding.widgetCollection.createWidgetFlow(
            widgetItems = widgetFlows,
            origin = this@setupWidgetsAction,
            screenName = (layoutData as LocationDetailLayoutData).analytics.screenName,
            conditionSetChecker = conditionSetChecker,
        ).collect()
    }
}
