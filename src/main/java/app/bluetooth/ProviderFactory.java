/*
 * Lazy provider that builds a different value depending on the kind it was created with. Kind 0
 * resolves a PermissionManager from the application container with no qualifier and an empty
 * argument list. Kind 1 delegates to NorriTiaFactory.create. Any other kind yields a LongValue of
 * 0.
 */
package app.bluetooth;

import app.core.ConsoleLogger;
import app.norritia.NorriTiaFactory;

import args.ArgsHolder;

import dependencies.AppDependencies;

import app.bindings.Container;
import app.bindings.Module;

import kclass.KClassRef;

import kotlin.jvm.functions.Function0;

import markers.NoQualifier;

import permissions2.PermissionManager;

import reflection.Injector;

import values.LongValue;

import java.util.Arrays;

public final class ProviderFactory implements Function0 {
    /**
     * Chooses the branch in invoke; it is fixed at construction, so one instance always produces
     * the same kind of value.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Container container = AppDependencies.container();
                Object[] noArgs = new Object[0];
                NoQualifier qualifier = NoQualifier.INSTANCE;
                KClassRef managerType = Injector.registry.classOf(PermissionManager.class);
                ArgsHolder args = new ArgsHolder(Arrays.copyOf(noArgs, 0));
                // The container lookup result goes through resolveTypeOrThrow before the cast to
                // PermissionManager.
                return (PermissionManager) ConsoleLogger.resolveTypeOrThrow(((Module) container).resolve(managerType, qualifier, args));
            }
            case 1:
                return NorriTiaFactory.create();
            default:
                return new LongValue(0L);
        }
    }
}
