/*
 * Shows search results in a RecyclerView, using SearchEntryDiffCallback to compare old and new
 * lists and a single title/subtitle row type. onCreateViewHolder inflates the row, looks up its
 * four child views and wraps them in a binding. The holder's init block applies colors, text
 * styles and card visibility once per holder, while SearchEntryViewHolder.bind fills in each
 * item's data. The holders read cardVisible, lifecycleOwner and the adapter itself from this outer
 * class, and onViewRecycled releases what bind registered.
 */
package app.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.ScreenColors
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchEntry.ViewData
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.pax.R
import databinding.SearchItemTitleSubtitleBinding
import app.lorroren.di.ColorResolver.resolveColor
import app.textstyle.applyTextStyle
import dependencies.AppDependencies
import jaltavia.toColorStateList
import textstyles.ScreenTextStyles

internal class SearchEntryAdapter(
    val cardVisible: Boolean,
    val listener: SearchResultObserver,
    val lifecycleOwner: LifecycleOwner,
) : ListAdapter<ViewData, RecyclerView.ViewHolder>(SearchEntryDiffCallback()) {

    /**
     * The when has no else branch, so as an expression it compiles only while TitleSubtitle is the
     * sole subtype of ViewData; adding a subtype forces a new branch here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchEntry.ViewData.TitleSubtitle -> VIEW_TYPE_TITLE_SUBTITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // getItemViewType returns only VIEW_TYPE_TITLE_SUBTITLE, so any other value reaching here
        // ends in an exception.
        if (viewType != VIEW_TYPE_TITLE_SUBTITLE) {
            throw IllegalArgumentException("Unknown viewType")
        }
        val view = layoutInflater.inflate(R.layout.search_item_title_subtitle, parent, false)
        // Tracks the child view that is looked up, to report it when missing
        var missingId = R.id.cardView
        // The views are looked up in a fixed order: card, image, subtitle, title. Each success
        // moves missingId on to the next ID, so on failure it names the first absent view. For
        // example, if the card and image are found but the subtitle is not, the error names
        // search_item_subtitle.
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardView)
        if (cardView != null) {
            missingId = R.id.search_item_iv
            val searchItemIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.search_item_iv)
            if (searchItemIv != null) {
                missingId = R.id.search_item_subtitle
                val searchItemSubtitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.search_item_subtitle)
                if (searchItemSubtitle != null) {
                    missingId = R.id.search_item_title
                    val searchItemTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.search_item_title)
                    if (searchItemTitle != null) {
                        // The binding casts the inflated root to FrameLayout, so the layout's root
                        // must be one.
                        return TitleSubtitleViewHolder(
                            binding = SearchItemTitleSubtitleBinding(
                                view as FrameLayout,
                                cardView,
                                searchItemIv,
                                searchItemSubtitle,
                                searchItemTitle
                            )
                        )
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is a TitleSubtitleViewHolder, so this cast holds for
        // all of them.
        holder as SearchEntryViewHolder
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * This is the counterpart of bind, which adds each image load to the holder's disposables.
     */
    override fun onViewRecycled(
        holder: RecyclerView.ViewHolder
    ) = (holder as SearchEntryViewHolder).disposeCallbacks()

    /**
     * The class is inner so it can read cardVisible. The adapter field exposes the outer instance
     * to SearchEntryViewHolder.bind, which needs its lifecycleOwner and passes it to the click
     * action.
     */
    inner class TitleSubtitleViewHolder(
        val binding: SearchItemTitleSubtitleBinding
    ) : SearchEntryViewHolder.TypedSearchEntryViewHolder<ViewData.TitleSubtitle>(binding.root) {
        val adapter = this@SearchEntryAdapter

        // Styling depends only on the screen settings, not on the item, so it runs once when the
        // holder is created rather than on every bind.
        init {
            val colors = ScreenColors.search.item

            // The white base color is replaced by the tint, so the visible background comes from
            // backgroundColor.
            binding.root.background = ColorDrawable(Color.WHITE).apply {
                setTintList(colors.backgroundColor.toColorStateList())
            }

            // The "name" key under the item colors is resolved, with primary text as the fallback
            // color.
            binding.searchItemTitle.apply {
                setTextColor(
                    resolveColor(
                        AppDependencies.instance(),
                        colors.keyPath("name"),
                        ColorScope.defaultColors().text.primary
                    )
                )
                applyTextStyle(ScreenTextStyles.search.item.resolveTextStyle("name", TextStyleSpec.Base.headlineM))
            }

            // The subtitle uses the "subtitle" key and falls back to secondary text color and the
            // headlineS style.
            binding.searchItemSubtitle.apply {
                setTextColor(
                    resolveColor(
                        AppDependencies.instance(),
                        colors.keyPath("subtitle"),
                        ColorScope.defaultColors().text.secondary
                    )
                )
                applyTextStyle(ScreenTextStyles.search.item.resolveTextStyle("subtitle", TextStyleSpec.Base.headlineS))
            }

            // The card stroke color comes from the card's "stroke" key, with outline.secondary as
            // the fallback.
            binding.cardView.apply {
                setStrokeColor(
                    resolveColor(
                        AppDependencies.instance(),
                        colors.card.keyPath("stroke"),
                        ColorScope.defaultColors().outline.secondary
                    )
                )
                // The card is hidden whenever the adapter is built with cardVisible false.
                isVisible = cardVisible
            }
        }
    }

    companion object {
        const val VIEW_TYPE_TITLE_SUBTITLE = 1
    }
}
