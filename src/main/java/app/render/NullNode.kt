/*
 * Bridge whose matchesKey and currentValue both end by throwing NullPointerException.
 */
package app.render

class NullNode : BaseBridge() {
    override fun matchesKey(key: ProviderKey<*>): Boolean {
        throw NullPointerException()
    }

    override fun currentValue(): Any? = z1.e_2.a.also {
        throw NullPointerException()
    }
}
