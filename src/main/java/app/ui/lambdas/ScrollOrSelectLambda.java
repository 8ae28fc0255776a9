/*
 * Two-mode callback. Mode 0 scrolls a list to a given index after checking that the index is in
 * range, and any other mode passes each animation step's value and float velocity to a handler.
 */
package app.ui.lambdas;

import analytics2.CoroutineUtils;
import app.animation.AnimationStep;
import app.animation.Converters;
import app.checks.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrollOrSelectLambda implements Function1 {
    public final int type;
    public final Object target;

    public ScrollOrSelectLambda(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        int t = type;
        Object tg = target;

        if (t != 0) {
            Function2 handler = (Function2) tg;
            AnimationStep value = (AnimationStep) o;
            // The velocity vector is converted to a float by the FLOAT converter before both
            // values go to the handler.
            handler.invoke(value.valueState.getValue(), ((Function1) Converters.FLOAT.fromVector).invoke(value.velocityVector));
            return Unit.INSTANCE;
        } else {
            ListSemanticsNode originViewController = (ListSemanticsNode) tg;
            int sectionIndex = (Integer) o;

            ItemProvider sectionLayout = originViewController.itemProvider.invoke();
            // Valid indices run from 0 to count - 1; with 5 items, index 5 or -1 is rejected.
            if (sectionIndex < 0 || sectionIndex >= sectionLayout.count()) {
                Preconditions.illegalArgument("Can't scroll to index " + sectionIndex + ", it is out of bounds [0, " + sectionLayout.count() + ')');
            }

            // The scroll runs as a coroutine in the node's scope, so true is returned without
            // waiting for it.
            CoroutineUtils.launch(originViewController.nodeScope(), null, null, new ScrollToIndexJob(originViewController, sectionIndex, null), 3);
            return Boolean.TRUE;
        }
    }
}
