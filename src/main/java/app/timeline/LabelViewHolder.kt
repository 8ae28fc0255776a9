/*
 * Binds a timeline hour label. It sets the item to wrap its width and fill the height. The text
 * colour and style come from the current timeline theme, and the text is centred.
 */
package app.timeline

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lorroren.di.ColorResolver
import dependencies.AppDependencies
import eventcolors.ScheduleItemColors
import eventfonts.ScheduleItemFonts
import app.ui.binding.TimelineHourBinding
import app.textstyle.applyTextStyle
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec

/**
 * @param binding binding to label layout
 */
class LabelViewHolder(val binding: TimelineHourBinding) : RecyclerView.ViewHolder(binding.root) {
  /**
   * The theme objects are read on every call, so a changed theme applies on the next bind.
   */
  fun bindLabel() {
    // Replacing the layout params on each bind drops any params set earlier.
    itemView.layoutParams =
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val ifGridlineLabel: TextView = binding.hourText
    val colors = ScheduleItemColors.current.timeline
    // The colour comes from the theme's "label" entry, with the default label colour also passed
    // to the resolver.
    ifGridlineLabel.setTextColor(
      ColorResolver.resolveColor(
        AppDependencies.instance(),
        colors.keyPath("label"),
        ColorScope.defaultColors.labels.regular,
      ),
    )
    val textStyles = ScheduleItemFonts.timeline
    // The style is resolved from the timeline fonts' "label" entry, with
    // TextStyleSpec.Base.headlineM also passed to the resolver.
    ifGridlineLabel.applyTextStyle(
      textStyles.resolveTextStyle("label", TextStyleSpec.Base.headlineM),
    )
    ifGridlineLabel.gravity = Gravity.CENTER
  }
}
