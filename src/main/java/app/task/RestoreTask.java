/*
 * Deferred call that, in a(), runs the static StateOwner.restore with key, store and pattern, then
 * returns e0_2.a.
 */
package app.task;

import ir.e0_2;

import t4.j_2;

public final class RestoreTask implements wr.a_2 {
    public final StateOwner valueAfter;
    public final j_2 pattern;
    public final StateOwner store;
    public final SwitchTask key;

    /**
     * The third argument goes into store, and that is the value restore receives.
     */
    public RestoreTask(SwitchTask key, StateOwner newParam, StateOwner valueAfter, j_2 pattern) {
        this.store = valueAfter;
        this.pattern = pattern;
        this.valueAfter = newParam;
        this.key = key;
    }

    @Override
    public final Object a() {
        StateOwner.restore(key, store, pattern);
        return e0_2.a;
    }
}
