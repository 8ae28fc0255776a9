package com.allevan.maps.common

import app.content3.LocalStorage
import app.content3.StorageKey
import app.content3.UrlParamResolver
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.maps2.MapsRepository
import app.remotestate.RemoteStateWriter
import app.screens.FilterableSource
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kq.LazyInstance
import java.util.WeakHashMap

/**
 * The "MyLocations" favourites: the ids of the user's saved locations, kept in the current project's
 * local storage ("myLocations") and sent to the remote state as "my_locations" on every change.
 */
class MyLocationsFavorites(
    private val remoteState: RemoteStateWriter,
    private val storage: LazyInstance<UrlParamResolver>,
    private val repository: MapsRepository,
) : FavoritesFilter<String> {

    override val source: FilterableSource<*> get() = repository

    override val favorites: Set<String> get() = state().value

    override val favoritesFlow: Flow<Set<String>> get() = state()

    override fun contains(v: String): Boolean = v in favorites

    override fun addItem(v: ItemIdentifiable<String>) {
        // An id already saved changes nothing and sends nothing.
        if (v.itemId in favorites) return
        save(favorites + v.itemId)
    }

    override fun removeItem(v: ItemIdentifiable<String>) {
        if (v.itemId !in favorites) return
        save(favorites - v.itemId)
    }

    private fun save(ids: Set<String>) {
        val store = storage.get().projectStore
        store.localStorageContainer.put(store.keyOf(STORAGE_NAME), Json.encodeToString(SERIALIZER, ids))
        state().value = ids
        // The whole set is sent, after the local update.
        remoteState.writeEntry(
            RemoteStateEntry(REMOTE_STATE_KEY, JsonArray(ids.map { JsonPrimitive(it) }), RemoteStateEntry.Scope.PROJECT, false),
            null,
        )
    }

    /**
     * One state per storage entry, shared by every instance (the binding is a provider), so the
     * condition and the screens see each change.
     */
    private fun state(): MutableStateFlow<Set<String>> {
        val store = storage.get().projectStore
        val container = store.localStorageContainer
        val key = store.keyOf(STORAGE_NAME)
        return synchronized(states) {
            states.getOrPut(container) { HashMap() }.getOrPut(key) { MutableStateFlow(read(container, key)) }
        }
    }

    private fun read(container: LocalStorage, key: StorageKey): Set<String> =
        container.get(key)?.let { runCatching { Json.decodeFromString(SERIALIZER, it) }.getOrNull() }.orEmpty()

    companion object {
        const val STORAGE_NAME = "myLocations"
        const val REMOTE_STATE_KEY = "my_locations"
        private val SERIALIZER = SetSerializer(String.serializer())
        private val states = WeakHashMap<LocalStorage, MutableMap<StorageKey, MutableStateFlow<Set<String>>>>()
    }
}
