/*
 * A singleton function object that builds a VirtualAccessCardCondition from the given store, for
 * places that expect a factory function of that type.
 */
package app.conditions3

import app.content3.UrlParamResolver
import com.allevan.thuzi.conditions.VirtualAccessCardCondition

internal object VirtualAccessCardConditionConstructor : (UrlParamResolver) -> VirtualAccessCardCondition {
    override fun invoke(localStorage: UrlParamResolver): VirtualAccessCardCondition = VirtualAccessCardCondition(localStorage)
}
