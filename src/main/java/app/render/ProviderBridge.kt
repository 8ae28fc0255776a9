/*
 * Bridge matching only the exact key z1.e_2.a captured at construction; currentValue rechecks that
 * identity, then returns state.value.
 */
package app.render

import app.work.y0_2
import app.compose.e2_2

class ProviderBridge : BaseBridge() {
    val key: ProviderKey<*> = z1.e_2.a

    val state: e2_2 = y0_2.e(null)

    override fun currentValue(): Any? {
        if (z1.e_2.a !== key) {
            y1.a_2.b("Check failed.")
        }
        return state.value ?: null
    }

    override fun matchesKey(key: ProviderKey<*>): Boolean {
        return key === this.key
    }
}
