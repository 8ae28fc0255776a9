/*
 * Deferred call that, when a() runs, forwards the captured key, pattern and valueAfter to
 * owner.apply and then returns e0_2.a.
 */
package app.task;

import ir.e0_2;

import t4.j_2;

public final class ApplyTask implements wr.a_2 {
    public final StateOwner owner;
    public final StateOwner pattern;
    public final j_2 valueAfter;
    public final SwitchTask key;

    /**
     * key is the first constructor argument but the first value passed to apply, and owner is only
     * the receiver.
     */
    public ApplyTask(SwitchTask key, StateOwner owner, StateOwner pattern, j_2 valueAfter) {
        this.owner = owner;
        this.pattern = pattern;
        this.valueAfter = valueAfter;
        this.key = key;
    }

    @Override
    public final Object a() {
        owner.apply(key, pattern, valueAfter);
        return e0_2.a;
    }
}
