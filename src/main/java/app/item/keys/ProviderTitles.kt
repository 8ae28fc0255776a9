/*
 * Holds titles per provider, starting with a DEFAULT entry: Name(name) when a name is given,
 * NoTitle when it is null. set adds or replaces one provider's title, and titleFor falls back to
 * DEFAULT.
 */
package app.item.keys

import app.metrics.DEFAULT
import app.metrics.ProviderName

open class ProviderTitles(name: String?) {

    /**
     * This map is not a constructor property, so equality in the data class subclasses compares
     * only name, never the titles.
     */
    val titles: LinkedHashMap<ProviderName, Titled> = linkedMapOf(
        ProviderName.DEFAULT to (name?.let { comName -> Name(comName) } ?: NoTitle)
    )

    /** Title for the given provider, falling back to the default provider's title. */
    fun titleFor(provider: ProviderName): String? {
        // For example, with a null name and nothing set, this resolves to NoTitle and returns
        // null.
        return (titles[provider] ?: titles[ProviderName.DEFAULT])?.title
    }

    fun set(provider: ProviderName, title: String) {
        titles[provider] = Name(title)
    }

    sealed interface Titled {
        val title: String?
    }

    object NoTitle : Titled {
        override val title: String?
            get() = null
    }

    data class Name(val name: String) : Titled {
        override val title: String
            get() = name
    }
}
