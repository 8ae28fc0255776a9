/*
 * On invoke, starts a RationaleDialogCollector coroutine in the manager's scope. It passes along
 * the producer scope, the activity and the permission keys, and returns Unit at once without
 * waiting for that coroutine.
 */
package app.permissions;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProducerScope;

public final class LaunchTask implements Function0 {

    public final ConcretePermissionManager owner;
    public final ProducerScope<Boolean> scope;
    public final FragmentActivity callback;
    public final String[] keys;
    public LaunchTask(ConcretePermissionManager owner, ProducerScope<Boolean> scope, FragmentActivity callback, String[] keys) {
        this.owner = owner;
        this.scope = scope;
        this.callback = callback;
        this.keys = keys;
    }

    @Override

    public final Object invoke() {
        ConcretePermissionManager access = this.owner;
        // CoroutineStart.DEFAULT schedules the coroutine right away on the scope's dispatcher; the
        // stored fields are passed unchanged.
        BuildersKt.launch(access.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RationaleDialogCollector(this.scope, access, this.callback, this.keys));
        return Unit.INSTANCE;
    }
}
