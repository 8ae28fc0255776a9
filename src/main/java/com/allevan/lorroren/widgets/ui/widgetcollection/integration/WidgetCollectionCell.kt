/*
 * Binds a list row that hosts a widget collection and shows or hides a divider image beneath it.
 * bind launches a coroutine that builds the widget flow from the given items and collects its
 * shown flags, updating the emptyStateImage for each one. The launched Job is added to the
 * inherited disposables.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose.indicator.DisposableCellViewHolder
import app.conditions2.ConditionSetChecker
import app.content2.ItemDividerDecoration
import units.dpToPx
import androidx.fragment.app.Fragment as LayoutInstance
import app.ui.bindings.WidgetCollectionCellBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WidgetCollectionCell(
    internal val binding: WidgetCollectionCellBinding,
) : DisposableCellViewHolder(binding.root) {

    init {
        // Keeps the inner collection from dispatching nested scroll events to an enclosing
        // scrolling parent.
        binding.widgetCollection.isNestedScrollingEnabled = false
    }

    fun bind(
        widgetItems: List<WidgetCollectionView.WidgetItem>,
        origin: LayoutInstance,
        screenName: String,
        dividerInfo: ItemDividerDecoration.DividerInfo?,
        skipFirstOffset: Boolean,
        skipLastOffset: Boolean,
        conditionSetChecker: ConditionSetChecker?,
    ) {
        // The job ends with the fragment's view lifecycle. repeatOnLifecycle cancels the block
        // below STARTED and reruns it on return, so createWidgetFlow is called again each time.
        origin.viewLifecycleOwner.lifecycleScope.launch {
            origin.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of a shown value when a newer one arrives.
                binding.widgetCollection
                    .createWidgetFlow(
                        widgetItems = widgetItems,
                        origin = origin,
                        screenName = screenName,
                        conditionSetChecker = conditionSetChecker,
                    ).collectLatest { shown ->
                        // Once widgets are shown, the divider image is shown in the cell when divider info is given.
                        if (shown && dividerInfo != null) {
                            binding.emptyStateImage.apply {
                                setImageDrawable(dividerInfo.drawable)
                                // The cast assumes the image sits in a FrameLayout; other layout
                                // params throw ClassCastException.
                                val params = layoutParams as FrameLayout.LayoutParams
                                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                                // A heightDp of 8 gives dpToPx(8) pixels of left and right
                                // padding, and a null height gives dpToPx(0).
                                val padding = dpToPx(dividerInfo.heightDp ?: 0)
                                setPadding(padding, 0, padding, 0)
                                // Reassigning the params applies the MATCH_PARENT width and
                                // requests a new layout.
                                layoutParams = params
                                visibility = View.VISIBLE
                            }
                        } else {
                            // Hidden while nothing is shown and when no divider info is given.
                            binding.emptyStateImage.visibility = View.GONE
                        }
                    }
            }
        }.run(disposables::add)
    }

    companion object {
        /** The view type of a widget collection row among a list's rows (WidgetSpacingDecoration leaves it undivided). */
        const val VIEW_TYPE = 999999

        fun create(parent: ViewGroup): WidgetCollectionCell =
            WidgetCollectionCell(WidgetCollectionCellBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
