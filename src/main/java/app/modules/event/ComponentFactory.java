/*
 * Binding factory taking a BindingScope and an ArgsHolder it never reads. Variant 0 builds an
 * ActivityStateManager, and any other variant returns a new LinkRegistry with no dependencies.
 */
package app.modules.event;

import activity.repository.ActivityRepository;

import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.params.ArgsHolder;
import app.di.scope.BindingScope;
import app.di.scope.LazyBinding;
import app.remotestate.RemoteStateWriter;

import ir.e0_2;

import links.LinkRegistry;

import xr.f0_2;

public final class ComponentFactory implements wr.p_2 {
    public final int variant;

    public ComponentFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object o(Object o, Object o1) {
        BindingScope bindingScope = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        switch (variant) {
            case 0:
                // The UrlParamResolver is handed over as a LazyBinding that holds the scope and
                // the key. The RemoteStateWriter and ActivityRepository are fetched right away
                // under e0_2.a and pass through ConsoleLogger.resolveTypeOrThrow.
                return new ActivityStateManager(new LazyBinding<>(
                        f0_2.a.b(UrlParamResolver.class), bindingScope, e0_2.a
                ), (RemoteStateWriter) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(f0_2.a.b(RemoteStateWriter.class), e0_2.a, new ArgsHolder(new Object[0]))),
                        (ActivityRepository) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(f0_2.a.b(ActivityRepository.class), e0_2.a, new ArgsHolder(new Object[0]))));
            default:
                return new LinkRegistry();
        }
    }
}
