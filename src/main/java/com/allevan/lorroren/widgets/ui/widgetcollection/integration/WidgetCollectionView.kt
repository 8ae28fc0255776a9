package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.conditions2.ConditionSetChecker
import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import app.conditions.ConditionalItem
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.Serializable
import androidx.fragment.app.Fragment as LayoutInstance
import app.widgets.resolver.WidgetResolver
import app.serialization.JsonEncodable
import widgetcollection.WidgetCollectionAdapter
import dependencies.inject
import kotlinx.coroutines.Job

/** A [RecyclerView] listing the items of a widget collection. */
class WidgetCollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs, 0) {

    // The container is fetched right away, the resolver only on first use.
    internal val widgetResolver: WidgetResolver by AppDependencies.instance().let { container ->
        lazy { container.inject<WidgetResolver>() }
    }

    var cellFactory: RecyclerView.ViewHolder? = null

    /** The adapter of the rows, set on the first bind. */
    internal lateinit var widgetAdapter: WidgetCollectionAdapter

    /** The jobs the rows started (the header's image load). */
    internal val widgetJobs = ArrayList<Job>()

    var clipEnabled: Boolean = false

    init {
        // With no item animator, list updates swap items directly instead of running change
        // animations.
        itemAnimator = null
        // Together with clipToPadding, this lets children draw outside their own bounds and into
        // the padding, such as shadows cast by the header.
        clipChildren = false
        clipToPadding = false
    }

    /** An item representation of a widget. */
    @Serializable
    data class WidgetItem(
        val key: WidgetCollectionConfiguration.Instance.WidgetKey,
        val params: JsonEncodable<*>,
        override val conditionSet: ConditionSet? = null
    ) : ListItem, ConditionalItem

    /** An item representation of the header of a widget collection. */
    internal data class HeaderItem(val info: WidgetCollectionConfiguration.Instance.HeaderInfo) : ListItem

    /** An empty marker interface to represent view items. */
    interface ListItem

    /**
     * Builds a flow resolving the given widget items for this view.
     *
     * @param headerItem The header item for this collection.
     * @param widgetItems A list of widget items.
     * @param origin The instance the items belong to.
     * @param screenName The name of the screen showing the collection.
     * @param conditionSetChecker The checker used for the condition sets, if any.
     * @param startIndex The first index of the range to resolve, if any.
     * @param endIndex The end index of the range to resolve, if any.
     * @param previousItems The list collecting previously shown items, if any.
     */
    internal fun createWidgetFlow(
        headerItem: HeaderItem? = null,
        widgetItems: List<ListItem>,
        origin: LayoutInstance,
        screenName: String,
        conditionSetChecker: ConditionSetChecker? = null,
        startIndex: Int? = null,
        endIndex: Int? = null,
        previousItems: ArrayList<ListItem>? = null
    ): Flow<Boolean> = channelFlow {
        // The flow is cold, so nothing is resolved until it is collected. The producer scope is
        // passed so the resolver can emit lists and launch concurrent work. The flow completes
        // only after resolve returns and its child coroutines finish.
        val items = widgetItems.subList(startIndex ?: 0, endIndex ?: widgetItems.size)
        previousItems?.addAll(items)
        WidgetCollectionBindContinuation(
            this@WidgetCollectionView,
            null,
            null,
            origin,
            screenName,
            widgetJobs,
            items.filterIsInstance<WidgetItem>(),
            conditionSetChecker,
            headerItem
        )
    }
}
