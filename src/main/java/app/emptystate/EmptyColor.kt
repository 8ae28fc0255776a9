/*
 * Color scope that sits under a parent scope and reports the scope name "empty".
 */
package app.emptystate

import com.allevan.lorroren.color.ColorScope

class EmptyColor(
    parent: ColorScope,
) : ColorScope(parent) {

    override fun scopeName(): String = "empty"
}
