package fendatia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes the [Flow] way to collect differences between items viewed in a [Collection].
 */

class DifferenceFlow<T>(
    val upstream: Flow<Pair<Collection<T>?, Collection<T>?>>
) : Flow<Differences<T>?> {

    override suspend fun collect(collector: FlowCollector<Differences<T>?>) {
        upstream.collect(DifferenceFlowCollector(collector))
    }

    class DifferenceFlowCollector<T>(
        val collector: FlowCollector<Differences<T>?>
    ) : FlowCollector<Pair<Collection<T>?, Collection<T>?>> {

        override suspend fun emit(value: Pair<Collection<T>?, Collection<T>?>) {
            /* Work out the differences

               Get the difference of current - previous (a set of newly added items)
               Get the difference of previous - current (a set of newly removed items). */
            val differences = when (val current = value.second) {
                // A missing current or previous collection yields null rather than treating
                // everything as inserted or deleted.
                null  -> null
                else -> {
                    when (val previous = value.first) {
                        null  -> null
                        else -> {
                            // minus drops every occurrence of shared items. For current [a, b, c]
                            // and previous [b, d], insertions are [a, c] and deletions are [d].
                            val insertions = current - previous
                            val deletions = previous - current
                            // Null unless there are insertions or deletions.
                            val differences = Differences(insertions, deletions)
                            differences.takeIf { insertions.isNotEmpty() || deletions.isNotEmpty() }
                        }
                    }
                }
            }
            // Null is emitted too, so every upstream pair produces one emission.
            collector.emit(differences)
        }
    }
}
