/*
 * Builds one object per kind for a binding scope. Kind 0 gives a ListProvider over the repository,
 * kind 1 gives a ContentProvider created through a chain of builders, and kind 2 gives a field
 * read from an o2.n_2. Any other kind gives a RuleEvaluator. Kinds 0, 1 and the default cast their
 * arguments to BindingScope and ArgsHolder and check them. They then resolve each dependency by
 * class with the default qualifier and an empty argument list.
 */
package app.binding;

import app.core.ConsoleLogger;

import app.webclient.ClientInfo;
import app.webclient.UserAgentInterceptor;

import app.conditions2.ConditionSetChecker;

import app.config.ConfigurationHolder;

import content.ContentProvider;

import data.Repository;

import app.bindings.BindingScope;

import java.util.Arrays;

import app.favorites2.ListProvider;

import parameters.ArgsHolder;

import rules.RuleEvaluator;

import xr.g0_2;

// Merged binding lambdas; kind selects what o() builds.
public final class ServiceBindings implements wr.p_2 {
    /**
     * Branch selector for o(); values other than 0, 1 and 2 build a RuleEvaluator.
     */
    public final int kind;
    public ServiceBindings(int i) { this.kind = i; }

    @Override
    public final Object o(Object receiver, Object argsHolder) {
        switch (kind) {
            case 0: { BindingScope scope = (BindingScope) receiver; ArgsHolder it = (ArgsHolder) argsHolder;
                    xr.m_2.e(scope, "$this$bindProvider");
                    xr.m_2.e(it, "it");
                    ListProvider.ListProviderCompanion companion = ListProvider.Companion;
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    es.c_2 repositoryClass = xr.f0_2.a.b(Repository.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    Repository repository = (Repository) ConsoleLogger.resolveTypeOrThrow(scope.provide(repositoryClass, qualifier, new ArgsHolder(paramsCopy)));
                    xr.m_2.e(companion, "<this>");
                    // The function is built with the resolved repository and null as its second
                    // argument, then wrapped in the ListProvider.
                    PerformersListFunction function = new PerformersListFunction(repository, null);
                    return new ListProvider(function); }
            case 1: { BindingScope scope = (BindingScope) receiver; ArgsHolder it = (ArgsHolder) argsHolder;
                    xr.m_2.e(scope, "$this$bindSingleton");
                    xr.m_2.e(it, "it");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    g0_2 reflection = xr.f0_2.a;
                    es.c_2 retrofitClass = reflection.b(uw.d0_2.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    uw.d0_2 baseRetrofit = (uw.d0_2) ConsoleLogger.resolveTypeOrThrow(scope.provide(retrofitClass, qualifier, new ArgsHolder(paramsCopy)));
                    uw.d0_2.b_2 retrofitBuilder = new uw.d0_2.b_2(baseRetrofit);
                    Object[] params2 = new Object[0];
                    es.c_2 httpClientClass = reflection.b(gw.w_2.class);
                    Object[] params2Copy = Arrays.copyOf(params2, 0);
                    // Only the builder returned by b() on the resolved gw.w_2 is used further in
                    // this branch.
                    gw.w_2.a_2 clientBuilder = ((gw.w_2) ConsoleLogger.resolveTypeOrThrow(scope.provide(httpClientClass, qualifier, new ArgsHolder(params2Copy)))).b();
                    Object[] params3 = new Object[0];
                    es.c_2 clientInfoClass = reflection.b(ClientInfo.class);
                    Object[] params3Copy = Arrays.copyOf(params3, 0);
                    // ClientInfo comes from the scope, so an object of this type, like the one
                    // AssemblyBindings kind 1 builds, must be resolvable here.
                    ClientInfo clientInfo = (ClientInfo) ConsoleLogger.resolveTypeOrThrow(scope.provide(clientInfoClass, qualifier, new ArgsHolder(params3Copy)));
                    UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(clientInfo);
                    // The order matters: the interceptor is added to clientBuilder before that
                    // builder is turned into a new gw.w_2, which is set as retrofitBuilder.a
                    // before a() builds the object that creates the ContentProvider.
                    clientBuilder.c.add(userAgentInterceptor);
                    retrofitBuilder.a = new gw.w_2(clientBuilder);
                    Object created = retrofitBuilder.a().b(ContentProvider.class);
                    xr.m_2.d(created, "create(...)");
                    return (ContentProvider) created; }
            case 2: { z0.o_2 saverScope = (z0.o_2) receiver;
                    // Returns field s of the second argument, cast to o2.n_2; no argument checks
                    // run in this branch.
                    return ((o2.n_2) argsHolder).s; }
            default: { BindingScope scope = (BindingScope) receiver; ArgsHolder it = (ArgsHolder) argsHolder;
                    xr.m_2.e(scope, "$this$bindSingleton");
                    xr.m_2.e(it, "it");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    g0_2 reflection = xr.f0_2.a;
                    es.c_2 holderClass = reflection.b(ConfigurationHolder.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    // AssemblyBindings' default kind creates an object of this ConfigurationHolder
                    // type.
                    ConfigurationHolder configurationHolder = (ConfigurationHolder) ConsoleLogger.resolveTypeOrThrow(scope.provide(holderClass, qualifier, new ArgsHolder(paramsCopy)));
                    Object[] params2 = new Object[0];
                    es.c_2 checkerClass = reflection.b(ConditionSetChecker.class);
                    Object[] params2Copy = Arrays.copyOf(params2, 0);
                    ConditionSetChecker checker = (ConditionSetChecker) ConsoleLogger.resolveTypeOrThrow(scope.provide(checkerClass, qualifier, new ArgsHolder(params2Copy)));
                    return new RuleEvaluator(configurationHolder, checker); }
        }
    }
}
