package theme.providers

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import app.lorroren.di.ColorResolver
import analytics2.UiUtils
import app.compose.AppDependencies
import app.compose.n_2

/**
 * stateIndex picks the list shape: 0 gives normal and pressed colors, any other value gives normal
 * and selected.
 */
public abstract class ColorStateFactory(
    parent: ColorScope?,
    public val stateIndex: Int
) : ColorScope(parent) {

    public open fun getColorStateList(): ColorStateList {
        return when (stateIndex) {
            0 -> {
                // The two specs exclude each other, so every state matches exactly one entry.
                val stateSet = arrayOf(
                    intArrayOf(-android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_pressed)
                )
                // Entries line up by index with stateSet, and each color is resolved under its own
                // key path.
                val colorList =
                    intArrayOf(
                        ColorResolver.resolve(AppDependencies.context(), keyPath("normal"), normal),
                        ColorResolver.resolve(AppDependencies.context(), keyPath("pressed"), pressed)
                    )
                ColorStateList(stateSet, colorList)
            }

            else ->
                UiUtils.createColorStateList(
                    getNormalColor(),
                    getSelectedColor(),
                )
        }
    }

    @ColorInt
    public open fun getNormalColor(): Int = ColorResolver.resolve(AppDependencies.context(), keyPath("normal"), normal)

    /**
     * Each transition reads from its own source and uses the same key as its color.
     */
    public open infix fun getNormalTransition(progress: n_2?): Long = getTransition("normal", normalSource, progress)

    @ColorInt
    public open fun getSelectedColor(): Int = ColorResolver.resolve(AppDependencies.context(), keyPath("selected"), selected)

    public open infix fun getSelectedTransition(progress: n_2?): Long = getTransition("selected", selectedSource, progress)

    public abstract val normal: Color
    public abstract val selected: Color
    public abstract val normalSource: () -> Long
    public abstract val selectedSource: () -> Long
    public abstract val pressed: Color
}
