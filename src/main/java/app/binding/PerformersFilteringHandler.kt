/*
 * Tracks favourite performer ids in the project store's performers state and mirrors every change
 * to remote state. The store is reached through the provider on each access. addItem and
 * removeItem return early when nothing would change. Otherwise they replace the set and then write
 * the whole set as a MyPerformersRemoteState entry.
 */
package app.binding

import app.content3.MutableA3State
import app.content3.UrlParamResolver
import kotlin.Function0 as Provider
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.remotestate.RemoteStateWriter
import app.screens.FilterableSource
import app.store.performers
import com.allevan.event.performers.data.repository.PerformerRepository
import kotlinx.coroutines.flow.Flow

class PerformersFilteringHandler(
    private val manager: RemoteStateWriter,
    private val performersState: Provider<UrlParamResolver>,
    private val repository: PerformerRepository,
) : FavoritesFilter<String> {

    override fun contains(itemId: String): Boolean {
        return itemId in favorites
    }

    override fun addItem(item: ItemIdentifiable<String>) {
        val itemId = item.itemId
        if (itemId in favorites) return
        with(favoritesState) {
            // A new set is assigned rather than changed in place, so {"a"} plus "b" gives
            // {"a","b"}.
            value = value + itemId
        }
        // favorites is read after the update, so the entry written holds the new set.
        manager.writeEntry(MyPerformersRemoteState(favorites), null)
    }

    override val source: FilterableSource<*> get() = repository

    override val favorites: Set<String>
        get() = state.projectStore.performers().favorites().value

    /**
     * favorites is a snapshot of the current set, while this flow gives later changes too.
     */
    override val favoritesFlow: Flow<Set<String>>
        get() = state.projectStore.performers().favorites().flow

    override fun removeItem(item: ItemIdentifiable<String>) {
        val itemId = item.itemId
        if (itemId !in favorites) return
        with(favoritesState) {
            value = value - itemId
        }
        manager.writeEntry(MyPerformersRemoteState(favorites), null)
    }

    private val favoritesState: MutableA3State<Set<String>>
        get() = state.projectStore.performers().favorites()

    /**
     * The provider is called on every access, so this always uses the resolver that the provider
     * returns at that moment.
     */
    private val state: UrlParamResolver
        get() = performersState()

    companion object {
    }
}
