package app.ui

import android.view.ViewGroup
import androidx.compose.ui.node.l_2
import geometry.Bounds
import graphics.RectConversions
import ui.Modifier
import ui.node.traversal.ProvidedValueLambda
import ui.node.traversal.SuspendingAncestorNode

internal class BringIntoViewNode : Modifier.Node(), SuspendingAncestorNode {

    /**
     * [ViewGroup.requestRectangleOnScreen] is the underlying API layer to initiate
     * bringing the rectangle to the device viewport by the containing view group.
     */
    internal lateinit var viewGroup: ViewGroup

    override suspend fun visit(
        node: l_2,
        provider: ProvidedValueLambda
    ) {
        val lookupCoords = node.y(0L)
        // With no bounds from the provider nothing is requested.
        val rectangle = ((provider.invoke() as Bounds?)?.translate(lookupCoords))
            ?: return

        // Passing false for immediate lets the containing views scroll the rectangle into view
        // with animation.
        viewGroup.requestRectangleOnScreen(
            RectConversions.toAndroidRect(rectangle),
            false
        )
    }
}
