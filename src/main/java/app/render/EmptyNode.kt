package app.render

/** Default bridge: matches no key and has no value. */
object EmptyNode : BaseBridge() {
    override fun matchesKey(key: ProviderKey<*>): Boolean = false
    /**
     * Always throws IllegalStateException, because this bridge never holds a value.
     */
    override fun currentValue(): Any? = error("")
}
