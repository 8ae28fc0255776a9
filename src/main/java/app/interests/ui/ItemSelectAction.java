/*
 * When invoked, calls action with the item's id and selected flag. Both are read at call time from
 * the stored InterestState.
 */
package app.interests.ui;

import app.interests.InterestState;

import ir.e0_2;

import wr.p_2;

public final class ItemSelectAction implements wr.a_2 {
    public final p_2 action;
    public final InterestState item;

    public ItemSelectAction(p_2 action, InterestState item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object a() {
        InterestState item = this.item;
        String id = item.id;
        // The flag is boxed to Boolean because action takes two Object arguments.
        Boolean selected = item.selected;
        action.o(id, selected);
        return e0_2.a;
    }
}
