package app.permissions;

import analytics2.t1_2;

import ir.Unit;

import t4.r_2;

import wr.Function0;

import zu.t_2;

public final class LaunchTask implements Function0 {

    public final ConcretePermissionManager owner;
    public final t_2 scope;
    public final r_2 callback;
    public final String[] keys;
    public LaunchTask(ConcretePermissionManager owner, t_2 scope, r_2 callback, String[] keys) {
        this.owner = owner;
        this.scope = scope;
        this.callback = callback;
        this.keys = keys;
    }

    @Override

    public final Object invoke() {
        ConcretePermissionManager access = this.owner;
        // Each invocation creates a fresh rationale collector from this task's scope, callback and
        // keys, and hands it to the owner's scope.
        t1_2.d(access.scope, null, null, new RationaleDialogCollector(this.scope, access, this.callback, this.keys, null), 3);
        return Unit.INSTANCE;
    }
}
