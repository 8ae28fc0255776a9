package app.conditions3

import app.content3.LocalStorage
import com.allevan.thuzi.conditions.VirtualAccessCardCondition

/**
 * Usable as a plain function; each call builds a new condition.
 */
internal object VirtualAccessCardConditionConstructor : (LocalStorage) -> VirtualAccessCardCondition {
    override fun invoke(localStorage: LocalStorage): VirtualAccessCardCondition = VirtualAccessCardCondition(localStorage)
}
