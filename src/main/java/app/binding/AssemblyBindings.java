package app.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import analytics2.Logger;

import app.core.ConsoleLogger;
import app.dependencies.AppDependencies;

import app.webclient.ClientInfo;

import app.config.ConfigurationHolder;

import app.providers2.ConfigValueProvider;
import app.providers2.ContentVersionProvider;

import data.Repository;

import app.bindings.BindingProvider;
import app.bindings.BindingScope;

import environment.Container;

import java.util.Arrays;

import parameters.ArgsHolder;

import app.remotestate.RemoteStateWriter;

import app.content3.UrlParamResolver;

import xr.g0_2;

// Merged binding lambdas; kind selects what o() builds.
public final class AssemblyBindings implements wr.p_2 {
    public final int kind;
    public AssemblyBindings(int i) { this.kind = i; }

    @Override
    public final Object o(Object receiver, Object argsHolder) {
        // The receiver and holder are cast before the switch, so every kind, the default included,
        // needs a BindingScope and an ArgsHolder or throws ClassCastException.
        int kind = this.kind;
        BindingScope scope = (BindingScope) receiver;
        ArgsHolder it = (ArgsHolder) argsHolder;
        switch (kind) {
            case 0: { xr.m_2.e(scope, "$this$bindProvider");
                    xr.m_2.e(it, "it");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    g0_2 reflection = xr.f0_2.a;
                    es.c_2 stateWriterClass = reflection.b(RemoteStateWriter.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    RemoteStateWriter stateWriter = (RemoteStateWriter) ConsoleLogger.resolveTypeOrThrow(scope.provide(stateWriterClass, qualifier, new ArgsHolder(paramsCopy)));
                    es.c_2 resolverClass = reflection.b(UrlParamResolver.class);
                    // UrlParamResolver is handed over as a BindingProvider over this scope rather
                    // than resolved here, unlike the state writer and repository around it.
                    BindingProvider resolverProvider = new BindingProvider<>(resolverClass, scope, qualifier);
                    Object[] params2 = new Object[0];
                    es.c_2 repositoryClass = reflection.b(Repository.class);
                    Object[] params2Copy = Arrays.copyOf(params2, 0);
                    Repository repository = (Repository) ConsoleLogger.resolveTypeOrThrow(scope.provide(repositoryClass, qualifier, new ArgsHolder(params2Copy)));
                    return new PerformersFilteringHandler(stateWriter, resolverProvider, repository); }
            case 1: { xr.m_2.e(scope, "$this$bindSingleton");
                    xr.m_2.e(it, "it");
                    Object[] params = new Object[0];
                    ir.e0_2 qualifier = ir.e0_2.a;
                    es.c_2 contextClass = xr.f0_2.a.b(Context.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    Context context = (Context) ConsoleLogger.resolveTypeOrThrow(scope.provide(contextClass, qualifier, new ArgsHolder(paramsCopy)));
                    PackageManager pm = context.getPackageManager();
                    String versionName;
                    // A null version name becomes an empty string. Any Throwable from the lookup
                    // is logged and yields "unknownName", so the two cases stay distinguishable.
                    try { versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
                        if (versionName == null) { versionName = ""; } }
                    catch (Throwable error) { Logger.error(((Container) AppDependencies.current()).logger,
                            "Error resolving package info", "ThuziAssembly", error); versionName = "unknownName"; }
                    String packageName = context.getPackageName();
                    xr.m_2.d(packageName, "getPackageName(...)");
                    // Both providers receive the scope itself rather than values resolved from it.
                    ContentVersionProvider contentVersionProvider = new ContentVersionProvider(scope);
                    xr.m_2.d(Build.VERSION.RELEASE, "RELEASE");
                    ConfigValueProvider configValueProvider = new ConfigValueProvider(scope);
                    return new ClientInfo(versionName, packageName, contentVersionProvider, configValueProvider); }
            default:
                    xr.m_2.e(scope, "$this$bindSingleton");
                    xr.m_2.e(it, "it");
                    // ConfigurationHolder takes no arguments, so this kind resolves nothing from
                    // the scope.
                    return new ConfigurationHolder();
        }
    }
}
