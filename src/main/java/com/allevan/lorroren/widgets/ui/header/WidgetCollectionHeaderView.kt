/*
 * Shows a widget collection's header image as a full-width Compose image inside a classic Android
 * view. The view inflates its layout and binds it. setup records whether the corners are rounded,
 * then gives the header data to the binding's compose view, whose content is wrapped by the
 * injected view builder and drawn by renderHeader. Nothing is drawn until setup has run.
 */
package com.allevan.lorroren.widgets.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.pax.R
import app.ui.bindings.WidgetHeaderBinding
import dependencies.AppDependencies
import dependencies.inject
import app.localization.text.localized
import textstyle.IKViewBuilder
import textstyle.CompositionProviders
import textstyle.rememberImagePainter

internal class WidgetCollectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_collection_header, this)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this bind runs after the
     * inflate above and finds the inflated children.
     */
    internal var binding: WidgetHeaderBinding = WidgetHeaderBinding.bind(this)

    // The container is fetched right away, the view builder only on first use.
    private val viewBuilder: IKViewBuilder by AppDependencies.instance().let { container ->
        lazy { container.inject<IKViewBuilder>() }
    }

    internal var hasCornerRadius: Boolean = false

    fun setup(data: WidgetCollectionConfiguration.Instance.HeaderInfo) {
        // A missing radius means the default radius is used, so it counts as rounded: null gives
        // true, 0 gives false, 8 gives true.
        hasCornerRadius = data.cornerRadius == null || data.cornerRadius > 0
        binding.composeView.setContent {
            viewBuilder {
                renderHeader(data)
            }
        }
    }

    @Composable
    fun renderHeader(data: WidgetCollectionConfiguration.Instance.HeaderInfo) {
        // A given radius is read as dp; null falls back to the default dimension resource.
        val cornerRadius = data.cornerRadius?.dp ?: dimensionResource(R.dimen.default_rounder_corner_radius)
        val ratio = data.ratio
        // A label, if present, is localized through the current value of sizeProvider.
        val accessibilityLabel = data.accessibilityLabel?.let { CompositionProviders.sizeProvider.current.localized(it) }
        // Only the bottom two corners are rounded; the top stays square.
        val clipShape = RoundedCornerShape(0.dp, 0.dp, cornerRadius, cornerRadius)
        val baseModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .run {
                // Null counts as true, so only an explicit false drops the 4dp shadow; shadow with
                // a shape also clips to it by default.
                if (data.shadow != false) {
                    shadow(4.dp, clipShape)
                } else {
                    clip(clipShape)
                }
            }
            .semantics {
                // The description is set here rather than on the Image, and only when a label
                // exists.
                accessibilityLabel?.let { contentDescription = it }
            }
        // Crop fills the box fixed by aspectRatio and cuts off whatever overflows it.
        Image(
            painter = rememberImagePainter(data.imageName),
            contentDescription = null,
            modifier = baseModifier,
            contentScale = ContentScale.Crop
        )
    }
}
