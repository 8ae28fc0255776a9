/*
 * List event for toggling the MyInterests filter, carrying whether it is now selected. Equality
 * and hash code depend only on that flag.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListEvent

class TappedMyInterests(private val select:Boolean):ListEvent () {

    val selected:Boolean get() = select

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TappedMyInterests) return false

        return select == other.select
    }

    override fun hashCode(): Int = select.hashCode()

    override fun toString(): String = "TappedMyInterests(selected=$select)"

}
