/*
 * Holds the arguments of one InterestsSection call and replays them when invoked. It forwards
 * selection, content, onDone and badge, with the composer from the first argument and flags from
 * x0_2.d(1).
 */
package app.interests.ui;

import app.interests.InterestsState;

import analytics2.x0_2;

import ir.e0_2;

import pages.PageProgress;

import app.compose.n_2;

import wr.p_2;

public final class InterestsSectionContent implements p_2 {
    public final InterestsState selection;
    public final p_2 content;
    public final wr.a_2 onDone;
    public final PageProgress badge;

    public InterestsSectionContent(InterestsState selection, p_2 content, wr.a_2 onDone, PageProgress badge, int i) {
        this.selection = selection;
        this.content = content;
        this.onDone = onDone;
        this.badge = badge;
    }

    @Override
    public final Object o(Object o, Object o1) {
        n_2 composer = (n_2) o;
        int updatedFlags = x0_2.d(1);
        // The badge is passed exactly as stored, so a null badge reaches InterestsSection as null.
        InterestsComposablesKt.InterestsSection(selection, content, onDone, badge, composer, updatedFlags);
        return e0_2.a;
    }
}
