package app.timeline

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lorroren.di.ColorResolver
import app.di.AppDependencies
import app.event.EventModule
import app.textstyle.TextStyleModule
import app.ui.binding.TimelineHourBinding
import app.view.TextViewStyling
import com.allevan.lorroren.color.ColorSystem
import com.allevan.lorroren.textstyle.subsystem.TextStyleDefinition

/**
 * @param binding binding to label layout
 */
class LabelViewHolder(val binding: TimelineHourBinding) : RecyclerView.ViewHolder(binding.root) {
  fun bindLabel() {
    // Replaces any inflated layout params: the width wraps the text and the height fills the
    // parent.
    itemView.layoutParams =
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val ifGridlineLabel: TextView = binding.hourText
    val colors = EventModule.instance.theme.colors
    // The colour comes from the theme's "label" entry, with the ColorSystem default label colour
    // also passed to the resolver.
    ifGridlineLabel.setTextColor(
      ColorResolver.resolve(
        AppDependencies.container(),
        colors.colorsFor("label"),
        ColorSystem.defaults().label.color,
      ),
    )
    val textStyles = TextStyleModule.instance.textStyle.subsystem
    // Uses the "label" style in its headlineM variant. Gravity is set afterwards, so the style
    // cannot override the centring.
    TextViewStyling.applyStyle(
      ifGridlineLabel,
      textStyles.styleFor("label", TextStyleDefinition.Variant.headlineM),
    )
    ifGridlineLabel.gravity = Gravity.CENTER
  }
}
