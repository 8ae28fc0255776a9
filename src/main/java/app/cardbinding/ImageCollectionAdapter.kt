/*
 * Shows a list of image items as fixed-width cards in a RecyclerView. onCreateViewHolder inflates
 * the item layout, finds its card, image and label views, and builds a holder whose init applies
 * the themed colours and text style once. onBindViewHolder then sets each item's label, image
 * load, touch handling and accessibility text. Image loads are added to the holder's disposables,
 * and onViewRecycled disposes them before the cell is reused. DiffUtil compares items by full
 * data-class equality.
 */
package app.cardbinding

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.analytics.WidgetEventAnalytics
import app.compose.indicator.DisposableCellViewHolder
import app.content2.GestureTouchListener
import app.content2.loadImageWithDefaults
import app.content2.setShadowColor
import app.lorroren.di.ColorResolver
import app.ui.bindings.ImageCollectionItemBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.pax.R
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings as ViewLookup
import dependencies.AppDependencies
import localization.Localization
import app.localization.text.localized
import app.textstyle.applyTextStyle

/**
 * Recycler adapter for image collection
 * */
class ImageCollectionAdapter(
    val itemWidth: Int,
    val lifecycleScope: LifecycleCoroutineScope,
    val onItemSelected: (ImageItem) -> Unit
) : ListAdapter<ImageCollectionAdapter.ImageItem, ImageCollectionAdapter.ImageViewHolder>(ImageItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_collection_item_layout, parent, false)
        // Tracks which required child view is being looked up, for the error message
        var missingId = R.id.cardView
        // Each lookup runs only if the one before it found its view, so missingId holds the first
        // absent ID. For example, if the card exists but the image does not, the error names
        // imageCollectionItemImage.
        val cardView = ViewLookup.findChildViewById(view, R.id.cardView) as MaterialCardView?
        if (cardView != null) {
            missingId = R.id.imageCollectionItemImage
            val image = ViewLookup.findChildViewById(view, R.id.imageCollectionItemImage) as AppCompatImageView?
            if (image != null) {
                missingId = R.id.imageCollectionItemLabel
                val label = ViewLookup.findChildViewById(view, R.id.imageCollectionItemLabel) as MaterialTextView?
                if (label != null) {
                    val binding = ImageCollectionItemBinding(view as ConstraintLayout, cardView, image, label)
                    // The layout's own width is replaced with itemWidth, so every cell gets the
                    // same width whatever the XML says.
                    var layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = itemWidth
                    binding.root.layoutParams = layoutParams
                    return ImageViewHolder(binding, onItemSelected)
                }
            }
        }
        // This is reached only when a required child view is absent, and getResourceName turns the
        // numeric ID into a readable name for the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * RecyclerView calls this before it hands the holder to another position, so clearing here
     * keeps work from the previous binding off the reused cell.
     */
    override fun onViewRecycled(holder: ImageViewHolder) {
        holder.disposeCallbacks()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // No label clears and hides the text view.
        binding.label.text = item.label?.let { (holder.localizationService as Localization).localized(it) }
        binding.label.isVisible = item.label != null
        // The load is cancelled when the holder is recycled.
        // A loaded image also clears the card's and the image's placeholder backgrounds.
        @Suppress("UNCHECKED_CAST")
        binding.image.loadImageWithDefaults(
            item.image,
            lifecycleScope,
            CardBackgroundReset(holder) as (images.ImageState) -> Any?
        ).let { holder.disposables.add(it) }
        binding.root.apply {
            // The listener is replaced on every bind, so taps report the item currently shown, not
            // an earlier one.
            // The Java handlers implement the raw function types.
            @Suppress("UNCHECKED_CAST")
            setOnTouchListener(GestureTouchListener(context, ConstraintTouchHandler(this) as (View, MotionEvent) -> Boolean, CardClickHandler(holder, item) as (MotionEvent) -> Unit))
            // A null accessibilityName sets the description to null, so a reused cell does not
            // keep the previous item's description.
            contentDescription = item.accessibilityName?.let { (holder.localizationService as Localization).localized(it) }
        }
    }

    /**
     * The tap handler receives the whole item, so the route link and analytics fields travel with
     * it even though this adapter never reads them.
     */
    data class ImageItem(
        val image: String,
        val label: String?,
        val accessibilityName: String?,
        val onTapRouteLink: String,
        val onTapAnalytics: WidgetEventAnalytics?
    )

    /** The colours of the image collection items, under the theme key "imageCollection". */
    object ImageCollectionColors : ColorScope(null) {
        override fun scopeName(): String = "imageCollection"
    }

    class ImageItemDiffCallback : DiffUtil.ItemCallback<ImageItem>() {
        /**
         * Identity is full equality here, so a change to any field, for example only the label,
         * counts as a removal plus an insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean = oldItem == newItem
    }

    class ImageViewHolder(
        val binding: ImageCollectionItemBinding,
        val onItemSelected: (ImageItem) -> Unit
    ) : DisposableCellViewHolder(binding.root) {

        /**
         * Styling runs once per holder, when it is created, because none of it depends on the
         * item. Each colour falls back to the given default when the theme has no value for its
         * key path.
         */
        init {
            with(binding) {
                val colorScope = ImageCollectionColors
                label.setTextColor(
                    ColorResolver.resolveColor(
                        AppDependencies.instance(),
                        colorScope.keyPath("label"),
                        ColorScope.defaultColors.topBar.title
                    )
                )
                label.applyTextStyle(
                    WidgetTextStyles.ImageCollection.resolveTextStyle("label", TextStyleSpec.Base.bodyS)
                )
                // The shadow falls back to the same default as the label, the top bar title
                // colour.
                image.setShadowColor(
                    ColorResolver.resolveColor(
                        AppDependencies.instance(),
                        colorScope.keyPath("shadow"),
                        ColorScope.defaultColors.topBar.title
                    )
                )
                image.setBackgroundColor(
                    ColorResolver.resolveColor(
                        AppDependencies.instance(),
                        colorScope.keyPath("background"),
                        ColorScope.defaultColors.background.primary
                    )
                )
            }
        }

        /**
         * ImageServiceProvider resolves Localization each time it is invoked, with Unit as the key
         * and no arguments. Wrapping it in lazy runs it only on first access and keeps that result
         * for the holder's lifetime.
         */
        val localizationService by lazy(ImageServiceProvider(AppDependencies.instance(), Unit, arrayOf()))
    }
}
