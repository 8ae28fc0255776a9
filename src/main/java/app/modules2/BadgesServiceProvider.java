package app.modules2;

import app.badges.ConcreteBadgesApiService;
import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.BindingScope;
import app.di.args.ArgsHolder;
import app.providers2.Providers;

import ir.e0_2;

import java.util.Arrays;

import wr.p_2;

import xr.f0_2;
import xr.g0_2;
import xr.m_2;

import xu.s0_2;

/**
 * Builds a new ConcreteBadgesApiService on every call from the resolved Providers, the
 * UrlParamResolver and the badges name.
 */
public final class BadgesServiceProvider implements p_2 {
    @Override
    public final Object o(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        m_2.e(bindingScope, "$this$bindProvider");
        m_2.e(it, "it");
        Object[] noArgs = new Object[0];
        e0_2 unit = e0_2.a;
        g0_2 reflectionFactory = f0_2.a;
        es.c_2 providersClass = reflectionFactory.b(Providers.class);
        Object[] providersArgs = Arrays.copyOf(noArgs, 0);
        // Providers and UrlParamResolver are unqualified lookups, so each gets the default binding
        // for its type.
        Providers providers = (Providers) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(providersClass, unit, new ArgsHolder(providersArgs)));
        Object[] noArgs2 = new Object[0];
        es.c_2 resolverClass = reflectionFactory.b(UrlParamResolver.class);
        Object[] resolverArgs = Arrays.copyOf(noArgs2, 0);
        UrlParamResolver urlParamResolver = (UrlParamResolver) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(resolverClass, unit, new ArgsHolder(resolverArgs)));
        Object[] noArgs3 = new Object[0];
        es.c_2 stringClass = reflectionFactory.b(String.class);
        Object[] stringArgs = Arrays.copyOf(noArgs3, 0);
        // This uses the same "badges" qualifier as the BadgesRepository binding, so both objects
        // get the same named String.
        String badges = (String) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(stringClass, "badges", new ArgsHolder(stringArgs)));
        ev.c_2 defaultDispatcher = s0_2.a;
        ev.b_2 ioDispatcher = ev.b_2.u;
        // The service gets ev.b_2.u as its dispatcher, the same value the badges repository gets.
        return new ConcreteBadgesApiService(providers, urlParamResolver, badges, ioDispatcher);
    }
}
