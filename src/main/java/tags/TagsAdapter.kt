/*
 * Lists tags as cards in a RecyclerView and diffs updates by tag name through TagDiffCallback.
 * Each view holder is styled once, when it is created, with border, background and label colors
 * from the palette's pill scope and the label text style. Binding only sets the tag's text,
 * resolved through the localization service. Recycled holders therefore keep the colors they were
 * given at creation.
 */
package tags

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.core.ConsoleLogger
import app.lorroren.di.ColorResolver
import app.ui.bindings.CardTextBinding
import arguments.ArgsHolder
import com.google.android.material.card.MaterialCardView
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.tags.DisplayableTag
import com.allevan.lorroren.textstyle.subsystem.TextStyleCatalog
import com.allevan.pax.R
import dependencies.AppDependencies
import localization.Localization
import styles.TextStyles
import styling.TextStyleApplier
import text.TextHelper

class TagsAdapter(val colors: TagsColorPalette) : ListAdapter<DisplayableTag, TagsAdapter.TagViewHolder>(TagDiffCallback()) {

    // The module is taken when the adapter is built; the lookup itself is deferred.
    private val settings by AppDependencies.module().let { module ->
        lazy {
            ConsoleLogger.resolveTypeOrThrow(module.get(Localization::class, Unit, ArgsHolder())) as Localization
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = getItem(position)
        // The localization service is resolved here on the first bind, and later binds reuse it.
        holder.binding.text.setText(TextHelper.resolve(settings, tag.name))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tag, null, false)

        // The layout's root must be a MaterialCardView; the cast throws otherwise.
        val root = view as MaterialCardView

        // Fails fast with the resource name if the tvTag child is missing.
        val text = view.run {
            val viewId = R.id.tvTag
            ViewBindings.findChildViewById<AppCompatTextView>(this, viewId)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(viewId)}")
        }

        val cardTextBinding = CardTextBinding(root, root, text)

        // Each color below is looked up under a key path of the pill palette, with the matching
        // default color passed as the fallback.
        val palette = colors.pill

        root.setStrokeColor(
            ColorResolver.resolveColor(AppDependencies.module(), palette.keyPath("border"), ColorScope.defaultColors().border.color),
        )
        root.setBackgroundTintList(
            ColorStateList.valueOf(
                ColorResolver.resolveColor(
                    AppDependencies.module(),
                    palette.keyPath("background"),
                    ColorScope.defaultColors().background.color,
                ),
            ),
        )
        text.setTextColor(
            ColorResolver.resolveColor(AppDependencies.module(), palette.keyPath("label"), ColorScope.defaultColors().label.color),
        )

        // Resolves the label style, passing headlineS as the default.
        TextStyleApplier.apply(
            text,
            TextStyles.LABEL.resolveTextStyle("label", TextStyleCatalog.Style.headlineS),
        )

        return TagViewHolder(cardTextBinding)
    }

    inner class TagViewHolder(val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root)
}
