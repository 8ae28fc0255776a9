/*
 * Emits one InterestItem for each InterestState in selection.interests, in iteration order. Every
 * item shares the same itemContent callback and passes 0 as flags.
 */
package app.interests.ui;

import app.interests.InterestState;
import app.interests.InterestsState;

import ir.e0_2;

import java.util.Iterator;

import app.compose.n_2;

import wr.p_2;
import wr.q_2;

public final class InterestsFlowRowContent implements q_2 {
    public final InterestsState selection;
    public final p_2 itemContent;

    public InterestsFlowRowContent(InterestsState selection, p_2 itemContent) {
        this.selection = selection;
        this.itemContent = itemContent;
    }

    @Override
    public final Object c(Object o, Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int changed = (Integer) o2;
        // This uses the same bit check as the other q_2 callbacks: changed = 16 gives false as the
        // second argument.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            // An empty interests collection emits nothing, and the loop simply ends.
            Iterator<InterestState> iterator = selection.interests.iterator();
            while (iterator.hasNext()) {
                InterestsComposablesKt.InterestItem(iterator.next(), itemContent, composer, 0);
            }
        } else {
            // When the check fails, no items are emitted and only u() is called.
            composer.u();
        }
        return e0_2.a;
    }
}
