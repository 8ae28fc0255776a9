/*
 * Colour scope that turns its abstract normal, selected and pressed colours into Android
 * ColorStateLists and Compose colour values. Each colour is resolved by key under this scope's key
 * path, through ColorResolver or an injected ColorProvider. Subclasses supply the colours and the
 * fallback sources, and stateIndex chooses which state list is built.
 */
package theme.providers

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import app.lorroren.di.ColorResolver
import androidx.compose.runtime.Composer
import dependencies.AppDependencies
import dependencies.inject
import app.theme.ColorProvider
import androidx.compose.ui.graphics.Color as ComposeColor

public abstract class ColorStateFactory(
    parent: ColorScope?,
    public val stateIndex: Int
) : ColorScope(parent) {

    /**
     * A stateIndex of 0 builds a list for not pressed and pressed from normal and pressed, and any
     * other value builds one for not checked and checked from normal and selected.
     */
    public open fun getColorStateList(): ColorStateList {
        return when (stateIndex) {
            0 -> {
                // The negated attribute matches the not-pressed state, and each state set pairs
                // with the colour at the same index in colorList.
                val stateSet = arrayOf(
                    intArrayOf(-android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_pressed)
                )
                // Each entry is resolved through ColorResolver for the key path "normal" or
                // "pressed", given the subclass's Color for that state.
                val colorList =
                    intArrayOf(
                        ColorResolver.resolveColor(AppDependencies.instance(), keyPath("normal"), normal),
                        ColorResolver.resolveColor(AppDependencies.instance(), keyPath("pressed"), pressed)
                    )
                ColorStateList(stateSet, colorList)
            }

            // analytics2.UiUtils.createColorStateList (that file waits): unchecked, then checked.
            else ->
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(getNormalColor(), getSelectedColor()),
                )
        }
    }

    /**
     * Resolved the same way as the pressed branch, and used as the unchecked colour in the checked
     * list.
     */
    @ColorInt
    public open fun getNormalColor(): Int = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("normal"), normal)

    /**
     * Gives the ColorProvider's colour for "normal" as packed Compose colour bits in a Long, or
     * normalSource() when the provider has none.
     */
    public open infix fun getNormalTransition(progress: Composer?): Long = getTransition("normal", normalSource, progress)

    @ColorInt
    public open fun getSelectedColor(): Int = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("selected"), selected)

    /**
     * Gives the ColorProvider's colour for "selected" as packed Compose colour bits in a Long, or
     * selectedSource() when the provider has none.
     */
    public open infix fun getSelectedTransition(progress: Composer?): Long = getTransition("selected", selectedSource, progress)

    /**
     * Subclass colours, passed to ColorResolver for their matching keys.
     */
    public abstract val normal: Color
    public abstract val selected: Color
    /**
     * Fallbacks called only when the ColorProvider has no colour under the key.
     */
    public abstract val normalSource: () -> Long
    public abstract val selectedSource: () -> Long
    public abstract val pressed: Color

    /** The content's colour under [key] here as a Compose colour value, else [source]'s. */
    private fun getTransition(key: String, source: () -> Long, progress: Composer?): Long =
        AppDependencies.instance().inject<ColorProvider>().getColor(keyPath(key))?.let { ComposeColor(it).value.toLong() } ?: source()
}
