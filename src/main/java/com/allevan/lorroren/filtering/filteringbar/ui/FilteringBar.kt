package com.allevan.lorroren.filtering.filteringbar.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.textstyle.applyTextStyle
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import dependencies.inject
import filtering.bar.FilteringBarData
import kotlinx.coroutines.CoroutineScope

/** The filtering bar's colours (keys under `filteringBar` of the screen's colours). */
class FilteringBarColors(parent: ColorScope?) : ColorScope(parent) {
    override fun scopeName(): String = "filteringBar"

    private fun color(key: String, fallback: Color): Int =
        ColorResolver.resolveColor(AppDependencies.instance(), keyPath(key), fallback)

    val background: Int get() = color("background", Color(0xFFFFFFFF.toInt(), 0xFF000000.toInt()))
    val borderColor: Int get() = color("border", Color(0x1F000000, 0x1FFFFFFF))
    val buttonText: Int get() = color("buttonText", Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
    val selectedButtonText: Int get() = color("selectedButtonText", Color(0xFFFFFFFF.toInt(), 0xFF000000.toInt()))
    val selectedButtonBackground: Int get() = color("selectedButtonBackground", Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()))
}

/** The filtering bar's text styles (keys under `filteringBar` of the screen's text styles). */
class FilteringBarStyle(parent: TextStyleSubsystem?) : TextStyleSubsystem(parent) {
    override val key: String get() = "filteringBar"

    val button: TextStyle
        get() = AppDependencies.instance().inject<TextStyleResolver>().resolve(keyPath("button"), TextStyleSpec.Base.bodyM)
}

/** What the filtering bar shows besides the filters: the favourites toggle's two buttons. */
sealed interface FilteringBarItem {
    class Toggle(val first: Button, val second: Button, val secondSelected: Boolean) : FilteringBarItem {
        /** A toggle button: its id, label and accessibility label (already localized or keys). */
        data class Button(val id: String, val label: String, val accessibilityLabel: String?)
    }
}

/**
 * The bar above a list: the favourites toggle (default / favourites) then one button per filter of the
 * filtering handler (each opens its selector, shows as selected when it narrows the list).
 */
class FilteringBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Set by [setup]; the screens set the bar up once, then refresh its filter buttons. */
    var isInitialized: Boolean = false
        private set

    private var colors: FilteringBarColors? = null
    private var style: FilteringBarStyle? = null
    private var showsArrows: Boolean = false
    private var scope: CoroutineScope? = null
    private val toggleRow = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val filterRow = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = VERTICAL
        addView(toggleRow)
        addView(HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false; addView(filterRow) })
    }

    fun setup(colors: FilteringBarColors, style: FilteringBarStyle, showsArrows: Boolean, scope: CoroutineScope) {
        this.colors = colors
        this.style = style
        this.showsArrows = showsArrows
        this.scope = scope
        setBackgroundColor(colors.background)
        isInitialized = true
    }

    /** The favourites toggle: [onToggle] gets true when the second (favourites) button is chosen. */
    fun setToggleButtons(first: FilteringBarItem.Toggle.Button, second: FilteringBarItem.Toggle.Button, onToggle: (Boolean) -> Unit, secondSelected: Boolean) {
        toggleRow.removeAllViews()
        val buttons = listOf(first, second).map { item -> button(item.label, item.accessibilityLabel) }
        fun select(favorites: Boolean) {
            buttons.forEachIndexed { index, button -> paint(button, (index == 1) == favorites) }
        }
        buttons.forEachIndexed { index, button ->
            button.setOnClickListener {
                select(index == 1)
                onToggle(index == 1)
            }
            toggleRow.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        select(secondSelected)
    }

    /** The filter buttons, again from the handler's current filters and selection. */
    fun setFilterButtons(data: FilteringBarData) {
        filterRow.removeAllViews()
        data.filters.sortedBy { it.index }.forEach { filter ->
            val button = button(if (showsArrows && filter.showArrow) filter.name + " ▾" else filter.name, null)
            button.tag = filter.id
            paint(button, filter.isSelected)
            button.setOnClickListener { filter.onTap.invoke() }
            filterRow.addView(button)
        }
    }

    private fun button(label: String, description: String?): Button = Button(context).apply {
        text = label
        contentDescription = description
        isAllCaps = false
        style?.let { applyTextStyle(it.button) }
    }

    private fun paint(button: Button, selected: Boolean) {
        button.isSelected = selected
        val colors = colors ?: return
        button.setTextColor(if (selected) colors.selectedButtonText else colors.buttonText)
        button.background = GradientDrawable().apply {
            cornerRadius = 16 * resources.displayMetrics.density
            setColor(if (selected) colors.selectedButtonBackground else colors.background)
        }
    }
}
