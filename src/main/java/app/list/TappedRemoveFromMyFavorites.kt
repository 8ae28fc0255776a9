/*
 * List event for a tap that removes an item from favorites, carrying the item's id and title.
 * Equality compares both fields, so events for the same id with different titles are unequal.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListEvent

class TappedRemoveFromMyFavorites (
    private val id:Any,
    private val title:String,
): ListEvent(){

    val listItemId:Any  get() = id

    val itemName:String get() = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TappedRemoveFromMyFavorites) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Hash is computed as 31 * id hash + title hash, using the same two fields as equals so equal
     * events share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "TappedRemoveFromMyFavorites(listItemId=$id, itemName=$title)"
    }
}
