/*
 * Event parameter key; its companion carries the shared parameter extensions.
 */
package app.item.keys

data class EventParameter(val name: String) : ProviderTitles(name) {

    companion object
}
