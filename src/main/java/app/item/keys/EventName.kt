/*
 * Event name key whose DEFAULT title starts as the given name.
 */
package app.item.keys

data class EventName(val name: String) : ProviderTitles(name) {

    companion object
}
