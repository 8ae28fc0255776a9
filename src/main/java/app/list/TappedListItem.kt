/*
 * List event for a tap on a list item. Equality and hash code depend only on the item id, so two
 * taps on the same item compare equal.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListEvent

class TappedListItem(private val id:Any): ListEvent() {

    val listItemId:Any get() = id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TappedListItem) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String  = "TappedListItem(listItemId=$id)"

}
