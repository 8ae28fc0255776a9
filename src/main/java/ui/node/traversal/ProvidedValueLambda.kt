package ui.node.traversal

import androidx.compose.ui.node.l_2
import geometry.Rect
import rects.toRect
import sizes.toSize

// Bounds from the cached provider if it gives any, else the measured bounds of the attached node.
internal class ProvidedValueLambda(
    val cachedProvider: (() -> Rect?)?,
    val node: l_2
) : () -> Rect? {
    /**
     * Returns null only when the provider is absent or gives null and the node is unattached.
     */
    override fun invoke(): Rect? {
        return cachedProvider?.invoke() ?: if (node.j1().isAttached) {
            val size = node.u
            // The rectangle starts at offset 0L and spans the node's measured size.
            toRect(0L, toSize(size))
        } else {
            null
        }
    }
}
