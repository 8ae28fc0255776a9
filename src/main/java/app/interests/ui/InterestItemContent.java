/*
 * Wraps an InterestState and a two-argument content callback so that invoking it forwards both to
 * InterestsComposablesKt.InterestItem, with the composer taken from the first argument and flags
 * from x0_2.d(1).
 */
package app.interests.ui;

import app.interests.InterestState;

import analytics2.x0_2;

import ir.e0_2;

import app.compose.n_2;

import wr.p_2;

public final class InterestItemContent implements p_2 {
    public final InterestState item;
    public final p_2 content;

    public InterestItemContent(InterestState item, p_2 content, int i) {
        this.item = item;
        this.content = content;
    }

    @Override
    public final Object o(Object o, Object o1) {
        n_2 composer = (n_2) o;
        int updatedFlags = x0_2.d(1);
        InterestsComposablesKt.InterestItem(item, content, composer, updatedFlags);
        return e0_2.a;
    }
}
