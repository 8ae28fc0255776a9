/*
 * Color scope named tags for tag views, with a nested pill scope whose parent is this scope;
 * TagsAdapter reads its key paths.
 */
package tags

import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope

class TagsColorPalette(parent: BackgroundColorScope) : ColorScope(parent) {  override fun scopeName(): String = "tags"

    class PillColorPalette(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "pill"
    }

    val pill = PillColorPalette(this)
}
