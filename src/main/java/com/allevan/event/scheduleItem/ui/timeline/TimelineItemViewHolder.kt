/*
 * Renders one timeline event into a TimelineEventBinding and builds the drawables used as item
 * backgrounds. bind fills the title and the time-range subtitle, picking the highlight styles for
 * events in the user's schedule and the standard styles otherwise. Typefaces and colours are
 * resolved lazily once per holder and reused on later binds, while text sizes are resolved again
 * on every bind. createItemBackground is separate from bind: unpinned items get a pressed/enabled
 * state list built from two separately mutated layer drawables, and pinned items get one stroked,
 * rounded GradientDrawable.
 */
package com.allevan.event.scheduleItem.ui.timeline

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.recyclerview.widget.RecyclerView
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.pax.R
import app.ui.binding.TimelineEventBinding
import datetime.formatDateTime
import dependencies.AppDependencies
import eventcolors.ScheduleItemColors
import eventfonts.ScheduleItemFonts
import java.time.format.FormatStyle
import theme.providers.ColorStateFactory
import app.timezone.TimeZoneProvider
import app.content2.dpToPx

class TimelineItemViewHolder(
    val binding: TimelineEventBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each of these eight lazy values is resolved at most once per holder, on first use, so a
     * recycled holder that alternates between highlighted and standard events keeps both sets
     * cached.
     */
    private val highlightTitleTypeface by lazy {
        ScheduleItemFonts.timeline.highlightStyles.resolveTextStyle("title", TextStyleSpec.Base.headlineM).typeface
    }
    private val titleTypeface by lazy {
        ScheduleItemFonts.timeline.standardStyles.resolveTextStyle("title", TextStyleSpec.Base.headlineM).typeface
    }
    private val highlightTitleColor by lazy {
        // Highlighted text reads its "title" and "subtitle" colours from the timeline's secondary
        // palette, and standard text reads them from the primary palette.
        ScheduleItemColors.current.timeline.secondary.color("title") { text.accent }
    }
    private val titleColor by lazy {
        ScheduleItemColors.current.timeline.primary.color("title") { text.primary }
    }
    private val highlightSubtitleTypeface by lazy {
        ScheduleItemFonts.timeline.highlightStyles.resolveTextStyle("subtitle", TextStyleSpec.Base.bodyS).typeface
    }
    private val subtitleTypeface by lazy {
        ScheduleItemFonts.timeline.standardStyles.resolveTextStyle("subtitle", TextStyleSpec.Base.bodyS).typeface
    }
    private val highlightSubtitleColor by lazy {
        ScheduleItemColors.current.timeline.secondary.color("subtitle") { text.accent }
    }
    private val subtitleColor by lazy {
        ScheduleItemColors.current.timeline.primary.color("subtitle") { text.secondary }
    }

    /**
     * The color argument is the border colour in both branches, and provider supplies the fill.
     * For unpinned items the state-specific fill comes from the provider's "normal" and "pressed"
     * key paths. For pinned items it comes from the provider's colour state list.
     */
    fun createItemBackground(
        provider: ColorStateFactory,
        color: Int,
        pinned: Boolean,
    ): Drawable {
        return when (pinned) {
            false -> {
                // mutate() gives this drawable its own state, so recolouring its layers does not
                // change other drawables loaded from the same resource.
                val normal = binding.root.context
                    .getDrawable(R.drawable.timeline_item_background)
                    ?.mutate() as LayerDrawable

                normal.apply {
                    (findDrawableByLayerId(R.id.timelineItemBorder) as GradientDrawable)
                        .apply { setColors(intArrayOf(color, color, Color.TRANSPARENT)) }
                    (findDrawableByLayerId(R.id.timelineItemBackground) as GradientDrawable)
                        .apply {
                            // The resolved fill is given twice and then transparent. With three
                            // evenly spaced stops, the first half is solid and the second half
                            // fades out. The border layer uses the same pattern.
                            setColors(
                                intArrayOf(
                                    ColorResolver.resolveColor(
                                        AppDependencies.instance(),
                                        keys = provider.keyPath("normal"),
                                        onError = provider.normal,
                                    ),
                                    ColorResolver.resolveColor(
                                        AppDependencies.instance(),
                                        keys = provider.keyPath("normal"),
                                        onError = provider.normal,
                                    ),
                                    Color.TRANSPARENT,
                                )
                            )
                        }
                }

                // A second, separately mutated copy is needed because the pressed fill differs
                // from the normal fill, and one instance cannot hold both.
                val pressed = binding.root.context
                    .getDrawable(R.drawable.timeline_item_background)
                    ?.mutate() as LayerDrawable

                pressed.apply {
                    (findDrawableByLayerId(R.id.timelineItemBorder) as GradientDrawable)
                        .apply { setColors(intArrayOf(color, color, Color.TRANSPARENT)) }
                    (findDrawableByLayerId(R.id.timelineItemBackground) as GradientDrawable)
                        .apply {
                            setColors(
                                intArrayOf(
                                    ColorResolver.resolveColor(
                                        AppDependencies.instance(),
                                        keys = provider.keyPath("pressed"),
                                        onError = provider.pressed,
                                    ),
                                    ColorResolver.resolveColor(
                                        AppDependencies.instance(),
                                        keys = provider.keyPath("pressed"),
                                        onError = provider.pressed,
                                    ),
                                    Color.TRANSPARENT,
                                )
                            )
                        }
                }

                // StateListDrawable uses the first state that matches. A pressed view is also
                // enabled, so pressed must be added first or it would never show. A view that is
                // neither pressed nor enabled matches no state here.
                StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_pressed), pressed)
                    addState(intArrayOf(android.R.attr.state_enabled), normal)
                }
            }
            true -> {
                // Pinned items take their state handling from the colour state list instead of a
                // StateListDrawable. They have a 1dp border in color and card-radius corners.
                GradientDrawable().apply {
                    setColor(provider.getColorStateList())
                    setStroke(1F.dpToPx(), color)
                    with(binding.root.resources) {
                        cornerRadius = getDimension(R.dimen.card_corner_radius)
                    }
                }.mutate()
            }
        }
    }

    fun bind(event: TimelineAdapter.TimelineEvent, timezoneProvider: TimeZoneProvider) {
        // (1) Label.
        binding.label.apply {
            text = event.title
            if (event.isInMySchedule) {
                setTextColor(highlightTitleColor)
                typeface = highlightTitleTypeface
                // The size is resolved on every bind rather than cached like the typeface, and it
                // uses the same style key and base spec as the lazy typeface.
                setTextSize(
                    ScheduleItemFonts.timeline.highlightStyles
                        .resolveTextStyle("title", TextStyleSpec.Base.headlineM).size
                )
            } else {
                setTextColor(titleColor)
                typeface = titleTypeface
                setTextSize(
                    ScheduleItemFonts.timeline.standardStyles
                        .resolveTextStyle("title", TextStyleSpec.Base.headlineM).size
                )
            }
        }

        // (2) Times
        binding.subtitle.apply {
            // The start is always shown, formatted in SHORT style in the provider's current zone
            // at bind time.
            val start = formatDateTime(
                event.time,
                null,
                FormatStyle.SHORT,
                timezoneProvider.getZoneId(),
            )
            // With no end time the suffix is empty, so the subtitle shows only the start.
            // Otherwise it reads "start - end".
            val end =
                event.end?.let {
                    " - ${formatDateTime(it, null, FormatStyle.SHORT, timezoneProvider.getZoneId())}"
                }
                    ?: ""
            text = "$start$end"

            // The subtitle follows the same isInMySchedule choice as the label, so the title and
            // times of one item always share a style set.
            if (event.isInMySchedule) {
                setTextColor(highlightSubtitleColor)
                typeface = highlightSubtitleTypeface
                setTextSize(
                    ScheduleItemFonts.timeline.highlightStyles
                        .resolveTextStyle("subtitle", TextStyleSpec.Base.bodyS).size
                )
            } else {
                setTextColor(subtitleColor)
                typeface = subtitleTypeface
                setTextSize(
                    ScheduleItemFonts.timeline.standardStyles
                        .resolveTextStyle("subtitle", TextStyleSpec.Base.bodyS).size
                )
            }
        }
    }
}
