package app.state2

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current configuration of a module, null until the content sets one. The Int the
 * decompiled subclasses pass (always 0) has no reader in the tree.
 */
open class BaseStateHolder<T>(kind: Int) {
    val configFlow: MutableStateFlow<T?> = MutableStateFlow(null)
}
