/*
 * List event carrying the current set of interest ids. Equality and hash code depend only on that
 * set, so updates with equal sets compare equal.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListEvent

class InterestsUpdated(val interests: Set<String>): ListEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestsUpdated) return false

        if (interests != other.interests) return false

        return true
    }

    override fun hashCode(): Int {
        return interests.hashCode()
    }

    override fun toString(): String {
        return "InterestsUpdated(interests=$interests)"
    }
}
