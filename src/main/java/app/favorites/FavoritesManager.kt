package app.favorites

import app.content3.LocalStorage
import app.content3.LocalStorageProperty
import app.content3.ProjectStorage
import app.content3.StorageGroup
import app.content3.UrlParamResolver
import app.screens.FilterableSource
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentHashMap

/**
 * The favourite ids of one list ("MySchedule", "MyPerformers", "MyActivities"), kept in the current project's part of
 * the local storage under `favorites/<name>`; [source] gives the items the ids stand for.
 */
class FavoritesManager<T>(
    private val name: String,
    private val idSerializer: KSerializer<T>,
    private val storage: () -> UrlParamResolver,
    private val sourceProvider: () -> FilterableSource<*>,
) : FavoritesFilter<T> {

    override val source: FilterableSource<*> get() = sourceProvider()

    override val favorites: Set<T> get() = ids().get()

    override val favoritesFlow: Flow<Set<T>> get() = ids().flow

    override fun contains(v: T): Boolean = v in favorites

    override fun addItem(v: ItemIdentifiable<T>) {
        val current = favorites
        if (v.itemId in current) return
        ids().set(current + v.itemId)
    }

    override fun removeItem(v: ItemIdentifiable<T>) {
        val current = favorites
        if (v.itemId !in current) return
        ids().set(current - v.itemId)
    }

    /** Resolved on each access, so a project switch reads the new project's ids. */
    private fun ids(): LocalStorageProperty<Set<T>> = FavoritesStorage.of(storage().projectStore).ids(name, idSerializer)
}

/** The favourites group of a project's storage ("project/favorites/<list>"): one property per list, shared by every reader. */
class FavoritesStorage private constructor(parent: ProjectStorage) : StorageGroup("favorites", parent) {

    private val properties = ConcurrentHashMap<String, LocalStorageProperty<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> ids(list: String, idSerializer: KSerializer<T>): LocalStorageProperty<Set<T>> =
        properties.getOrPut(list) {
            val key = keyOf(list)
            val container: LocalStorage = localStorageContainer
            val serializer = SetSerializer(idSerializer)
            LocalStorageProperty(
                key,
                { container.get(key)?.let { Json.decodeFromString(serializer, it) } ?: emptySet() },
                { value: Set<T> -> container.put(key, Json.encodeToString(serializer, value)) },
                { it },
            )
        } as LocalStorageProperty<Set<T>>

    companion object {
        private val storages = ConcurrentHashMap<Pair<LocalStorage, String>, FavoritesStorage>()

        fun of(project: ProjectStorage): FavoritesStorage =
            storages.getOrPut(project.localStorageContainer to project.config.name) { FavoritesStorage(project) }
    }
}
