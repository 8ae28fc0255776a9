/*
 * Supplies the host's viewport size minus its content padding, converted to a float.
 */
package app.ui.lambdas;

import kotlin.jvm.functions.Function0;

public final class HostOffsetSupplier implements Function0 {
    public final ListSemanticsNode host;

    public HostOffsetSupplier(ListSemanticsNode host) {
        this.host = host;
    }

    @Override
    public Object invoke() {
        ListSemanticsNode viewController = host;
        int sectionCount = viewController.semanticState.viewport();
        int sectionIndex = viewController.semanticState.contentPadding();
        // For example, viewport 1000 and padding 40 give 960.0f, returned boxed.
        int diff = sectionCount - sectionIndex;
        return (float) diff;
    }
}
