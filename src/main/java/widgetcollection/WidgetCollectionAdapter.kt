package widgetcollection

import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import an.BaseWidget
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.header.WidgetCollectionHeaderView
import dependencies.AppDependencies
import dependencies.inject
import images.ImageService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The rows of a widget collection: the header image first when there is one, then one view per
 * widget, built by the widget kind bound under the entry's key and bound to its decoded params.
 * Rows of one widget key share a view type, so their views are recycled between them.
 *
 * @param analyticsTrackingId the screen name the widgets' events are sent with
 * @param widgetConfigurations the jobs started for the collection (the header's image load)
 */
internal class WidgetCollectionAdapter(
    private val widgetResolver: WidgetResolver,
    private val layoutInstance: LayoutInstance,
    private val analyticsTrackingId: String?,
    private val widgetConfigurations: MutableList<Job>,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(ItemDiff) {

    /** The widget keys met so far, by view type (after the header's 0). */
    private val keys = ArrayList<WidgetKey>()

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is WidgetCollectionView.WidgetItem -> {
                val index = keys.indexOf(item.key).takeIf { it >= 0 } ?: keys.size.also { keys.add(item.key) }
                index + 1
            }
            else -> HEADER
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == HEADER) {
            WidgetCollectionHeaderView(parent.context)
        } else {
            widgetResolver.createComposable(keys[viewType - 1], parent.context) as BaseWidget<*>
        }
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is WidgetCollectionView.WidgetItem -> {
                val widget = holder.itemView as BaseWidget<*>
                (widget.layoutParams as RecyclerView.LayoutParams).apply {
                    topMargin = widget.verticalMargin
                    bottomMargin = widget.verticalMargin
                }
                widget.bindEncoded(item.params, analyticsTrackingId.orEmpty(), layoutInstance, currentList)
            }
            is WidgetCollectionView.HeaderItem -> {
                (holder.itemView as WidgetCollectionHeaderView).setup(item.info)
            }
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        const val HEADER = 0
    }
}
