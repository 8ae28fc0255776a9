/*
 * Binding factory called with a BindingScope and an ArgsHolder; the variant fixed at construction
 * decides what it builds. Variant 0 gathers every MetricsProvider binding in the scope into one
 * CompositeMetricsProvider, and any other variant returns a SecretsHolder over AppSetup.API_KEYS.
 * The ArgsHolder argument is not read.
 */
package app.modules.core;

import app.core.ConsoleLogger;
import app.di.filter.BindingTypeFilter;
import app.di.params.ArgsHolder;
import app.di.registry.BindingKey;
import app.di.scope.BindingScope;
import app.metrics.MetricsProvider;
import app.metrics.composite.CompositeMetricsProvider;
import app.secrets.SecretsHolder;
import app.setup.AppSetup;

import java.util.ArrayList;

import xr.f0_2;

import xu.c0_2;
import xu.s0_2;

public final class ServiceListBinding implements wr.p_2 {
    public final int variant;

    public ServiceListBinding(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object o(Object o, Object o1) {
        BindingScope bindingScope = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        switch (variant) {
            case 0:
                {
                    // Resolves every binding registered for MetricsProvider.
                    ArrayList keys = bindingScope.getAll(new BindingTypeFilter(f0_2.a.b(MetricsProvider.class), 1));
                    ArrayList providers = new ArrayList<>();
                    // Each key is resolved with empty arguments under its own type and tag. It
                    // goes through ConsoleLogger.resolveTypeOrThrow, and providers are added in
                    // the order getAll returned the keys.
                    for (BindingKey key : (ArrayList<BindingKey>) keys) {
                        providers.add((MetricsProvider) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(key.type, key.tag, new ArgsHolder(new Object[0]))));
                    }
                    return new CompositeMetricsProvider(providers, c0_2.a(s0_2.a));
                }
            default:
                return new SecretsHolder(AppSetup.API_KEYS);
        }
    }
}
