package ui.node.traversal

import androidx.compose.ui.node.l_2
import nodes.TransferTables

/**
 * Ancestor node found by [visitAncestors]; [visit] receives the requesting coordinator and a provider of its bounds.
 */
internal interface SuspendingAncestorNode : TransferTables {
    /**
     * visitAncestors calls this only on the nearest matching ancestor, at most once per call.
     */
    suspend fun visit(predicate: l_2, scope: ProvidedValueLambda)
}
