/*
 * Three-way supplier chosen by type. Mode 0 returns a list's maximum scroll offset, mode 1 marks
 * an animatable state as not running, and any other mode fires a click node's click handler and
 * returns true.
 */
package app.ui.lambdas;

import app.animation.AnimatableState;
import app.clickable.ClickNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetLambda implements Function0 {
    public final int type;
    public final Object owner;

    public StateResetLambda(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        int t = type;
        Object o = owner;

        // Modes other than 0 and 1 need a ClickNode and report the click as handled.
        if (t != 0) {
            if (t != 1) {
                ((ClickNode) o).onClick.invoke();
                return Boolean.TRUE;
            } else {
                ((AnimatableState) o).isRunning = false;
                return Unit.INSTANCE;
            }
        } else {
            // Mode 0 reads the max scroll offset from the list's semantic state.
            ListSemanticsNode viewController = (ListSemanticsNode) o;
            return viewController.semanticState.maxScrollOffset();
        }
    }
}
