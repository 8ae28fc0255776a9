package app.widgets.viewmodel

import app.remotestate.registry.RemoteStateRegistry as AnalyticsTracker
import androidx.fragment.app.Fragment as LayoutInstance
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow mapping the cell's [WidgetInfo] list into the cell index and the [WidgetGenerator]s that generate
 * displayable composables, or null when no generator could be made.
 */
internal class WidgetGeneratorFlow(
    private val flow: Flow<List<WidgetInfo>>,
    private val resolver: WidgetResolver,
    private val screenName: String,
    private val origin: LayoutInstance,
    private val logger: AnalyticsTracker,
    private val layoutData: WidgetCollectionCellLayoutData,
) : Flow<Pair<Int, List<WidgetGenerator>>?> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, List<WidgetGenerator>>?>) {
        flow.collect { widgetInfoList ->
            val widgets = widgetInfoList.mapNotNull { widgetInfo ->
                try {
                    // Catching Throwable also covers WidgetNotResolvedException. One failing
                    // widget is logged and skipped, so the rest of the cell still displays.
                    widgetInfo.toWidgetGenerator()
                } catch (throwable: Throwable) {
                    logger.error("Problem parsing widget $widgetInfo", throwable)
                    null
                }
            }.takeIf { it.isNotEmpty() }

            // An empty result emits null, so IndexedWidgetsFlow drops the cell. For example, three
            // infos that all fail give null, not (index, []).
            collector.emit(
                widgets?.let { Pair(layoutData.index, it) }
            )
        }
    }

    /**
     * Generates a [WidgetGenerator] from the instance widget information.
     *
     * @return a [WidgetGenerator] object generating the composable of the widget
     */
    private fun WidgetInfo.toWidgetGenerator(): WidgetGenerator {
        // The same screen name and origin are passed for every widget in this cell.
        return resolver.generatorFor(
            widgetInfo = this,
            screenName = screenName,
            origin = origin
        )
    }
}
