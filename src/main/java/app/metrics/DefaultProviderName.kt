package app.metrics

private val defaultProviderNameLazy = lazy {
    ProviderName("DEFAULT")
}

/** The provider whose titles apply when a provider has none of its own. */
val ProviderName.Companion.DEFAULT: ProviderName
    get() = defaultProviderNameLazy.value
