/*
 * Shows a list of link items in a RecyclerView, each a tinted button with an optional label.
 * onCreateViewHolder inflates the item layout and wraps it in a LinkItemViewHolder.
 * onBindViewHolder styles the views from the holder's palette, then loads the icon through the
 * image service as a flow that runs on the IO dispatcher and is collected in the lifecycle scope.
 * Each collection job goes into the holder's disposables, which onViewRecycled disposes so a
 * reused row stops receiving an earlier item's icon. Taps are debounced and passed to
 * onItemSelected with the bound item.
 */
package jaltavia

import app.analytics.WidgetEventAnalytics
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import jaltavia.JaltaViaColorScopes as ColorScope
import com.allevan.pax.R
import databinding.LinkItemBinding
import dependencies.inject
import images.ImageState as ImageResult
import images.ImageService as LinkResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import localization.Localization
import app.compose.indicator.DisposableCellViewHolder
import app.localization.text.localized
import jaltavia.localizedAccessibility
import app.textstyle.applyTextStyle as applyTextStyles
import jaltavia.textStyles
import jaltavia.JaltaViaAdapter.LinkItem
import jaltavia.JaltaViaAdapter.LinkItemDiffCallback
import jaltavia.debounceClick
import app.content2.setShadowColor

internal class JaltaViaAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onItemSelected: (LinkItem) -> Unit
) : ListAdapter<LinkItem, RecyclerView.ViewHolder>(LinkItemDiffCallback()) {

    /**
     * The cast holds because onCreateViewHolder either returns a LinkItemViewHolder or throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LinkItemViewHolder
        val item = getItem(position)
        with(viewHolder.palette) {
            with(viewHolder.binding) {
                // Localized accessibility content description
                root.contentDescription = viewHolder.config.localizedAccessibility(item.accessibilityLabel)
                // Localized (nullable) label
                label.text = item.text?.let { viewHolder.config.localized(it) }
                // Get button color scheme
                val buttonColors = buttonPalette
                // Apply text styles
                label.setTextColor(color("text") { text.primary })
                label.applyTextStyles("text".textStyles { it.bodyXS })
                // Hide label in special cases
                label.visibility = if (item.hideLabel) View.GONE else View.VISIBLE
                // Apply button color scheme
                button.backgroundTintList = buttonColors.buttonBackground.toColorStateList()
                button.setShadowColor(buttonColors.color("shadow") { shadow.primary })
                button.clearColorFilter()
                button.setImageResource(android.R.color.transparent)
                // Resolve button image
                viewHolder.linkResolver.loadImage(
                    url = item.icon,
                    shouldAnimate = false,
                    shouldTransform = false,
                    null
                )
                    .flowOn(Dispatchers.IO)
                    .onEach { result ->
                        // Tint the icon when coloring is requested
                        if (item.shouldColor && result is ImageResult.Success && result.drawable != null) {
                            // SRC_ATOP paints the icon color only over the drawable's
                            // non-transparent pixels, so the icon keeps its shape.
                            button.setColorFilter(buttonColors.color("icon") { icon.accent }, PorterDuff.Mode.SRC_ATOP)
                        }
                        // Update the button icon
                        button.setImageDrawable(result.drawable)
                    }.launchIn(lifecycleScope)
                    .also { viewHolder.disposables.add(it) }
                // Handle tap on item
                button.debounceClick(1000) { viewHolder.onItemSelected(item) }
            }
        }
    }

    /**
     * The views are looked up by ID and the binding is built by hand. If either view is absent,
     * creation fails at once instead of binding nulls later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.links_collection_item_layout, parent, false)
        val button: AppCompatImageButton? = view.findViewById(R.id.linkItemButton)
        val label: MaterialTextView? = view.findViewById(R.id.linkItemLabel)
        return if (button != null && label != null) {
            LinkItemBinding(view as ConstraintLayout, button, label).let { binding ->
                LinkItemViewHolder(binding, onItemSelected)
            }
        } else {
            // When both views are missing, only the button ID is reported.
            val missingId: Int = when {
                button == null -> R.id.linkItemButton
                else -> R.id.linkItemLabel
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }

    /**
     * Disposes the icon-loading jobs started in onBindViewHolder, so they cannot write into the
     * view after it is rebound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as LinkItemViewHolder).disposeCallbacks()
    }

    internal data class LinkItem(
        val text: String?,
        val icon: String,
        val shouldColor: Boolean,
        val onTap: String,
        val onTapAnalytics: WidgetEventAnalytics?,
        val hideLabel: Boolean,
        val accessibilityLabel: String?,
    )

    internal class LinkItemDiffCallback : DiffUtil.ItemCallback<LinkItem>() {
        /**
         * Identity is full equality, so any changed field, such as a new label, makes DiffUtil
         * treat the row as removed and inserted rather than updated in place. areContentsTheSame
         * is then reached only for items that are already equal.
         */
        override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean = oldItem == newItem
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter.
     */
    internal inner class LinkItemViewHolder(
        val binding: LinkItemBinding,
        val onItemSelected: (LinkItem) -> Unit,
    ) : DisposableCellViewHolder(binding.root) {
        /**
         * Both services are obtained per holder through the inject delegate.
         */
        val linkResolver: LinkResolver by inject()
        val config: Localization by inject()
        val palette = ColorScope.jaltaVia
    }

}
