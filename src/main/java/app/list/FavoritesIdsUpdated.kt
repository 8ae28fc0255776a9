/*
 * List event carrying the current set of favorite ids. Equality and hash code depend only on the
 * id set, so two updates with the same ids are equal.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListEvent

class FavoritesIdsUpdated(private val ids: Set<Any>,) : ListEvent() {

    val favoriteIds: Set<Any> get() = ids

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesIdsUpdated) return false

        if (ids != other.ids) return false

        return true
    }

    override fun hashCode(): Int = ids.hashCode()

    override fun toString(): String = "FavoritesIdsUpdated(ids=$ids)"
}
