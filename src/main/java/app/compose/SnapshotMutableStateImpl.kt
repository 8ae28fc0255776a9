/*
 * Holds a mutable value as a chain of snapshot records, with current as the head. Reads go through
 * SnapshotKt.readable to pick the record for the current snapshot. A write that the policy finds
 * equivalent to the current value is skipped. Any other write goes into an overwritable record
 * chosen under the lock, and the write is then notified. When two snapshots both change the value,
 * mergeRecords keeps the result only if the policy finds the values equivalent.
 */
package app.compose

import app.callbacks.GlobalSnapshot
import app.callbacks.MutableState
import app.callbacks.SnapshotKt
import app.callbacks.StateObject
import app.callbacks.StateRecord

internal open class SnapshotMutableStateImpl<T>(
    value: T,
    override val policy: StateEquivalence<T>
) : StateObject(), MutableState<T> {
    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = SnapshotKt.readable(current, this).value
        set(value) {
            val current = SnapshotKt.current(this.current)
            if (!policy.areEquivalent(current.value, value)) {
                val record = this.current
                // The record to write is picked under the snapshot lock; observers are notified afterwards
                val snapshot = synchronized(SnapshotKt.lock) {
                    SnapshotKt.currentSnapshot().also { snapshot ->
                        (SnapshotKt.overwritableRecord(record, this, snapshot, current) as StateStateRecord<T>).value = value
                    }
                }
                SnapshotKt.notifyWrite(snapshot, this)
            }
        }

    var current: StateStateRecord<T>

    init {
        val snapshot = SnapshotKt.currentSnapshot()
        // Outside the global snapshot, the head record is tagged with the current snapshot id and
        // is followed by a second record, tagged 1, that carries the same initial value.
        current = StateStateRecord(value, snapshot.id).also { state ->
            if (snapshot !is GlobalSnapshot) state.next = StateStateRecord(value, 1)
        }
    }

    override val firstStateRecord: StateRecord
        get() = current

    override fun prependStateRecord(value: StateRecord) {
        current = value as StateStateRecord<T>
    }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        val current = (current as StateStateRecord<T>)
        val applied = applied as StateStateRecord<T>

        // Returning null means the merge cannot be resolved, while equivalent values keep the
        // current record.
        return if (policy.areEquivalent(current.value, applied.value)) current else null
    }

    override fun toString(): String =
        "MutableState(value=${SnapshotKt.current(current).value})@${hashCode()}"

    internal class StateStateRecord<T>(currentValue: Any?, snapShotId: Long) :
        StateRecord(snapShotId) {
        var value = currentValue as T

        override fun assign(value: StateRecord) {
            this.value = (value as StateStateRecord<T>).value
        }

        /**
         * This create tags the copy with the current snapshot's id, whereas create(snapshotId)
         * uses the id it is given.
         */
        override fun create(): StateRecord {
            return StateStateRecord<T?>(value, SnapshotKt.currentSnapshot().id)
        }

        override fun create(snapshotId: Long): StateRecord {
            return StateStateRecord(value, snapshotId)
        }
    }
}
