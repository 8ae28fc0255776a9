/*
 * Builds one of three objects for a dependency container, chosen by the kind fixed at
 * construction: a PerformersFilteringHandler for kind 0, a ClientInfo for kind 1, and a
 * ConfigurationHolder for any other kind. invoke casts its two arguments to Injector and
 * ArgsHolder and rejects nulls. It then pulls dependencies from the Injector by Kotlin class with
 * an empty argument list and returns a newly created object. No state besides kind is kept, so
 * calls do not affect one another.
 */
package app.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import analytics2.Logger;

import resolution.Resolution;
import dependencies.AppDependencies;

import app.webclient.ClientInfo;

import app.config.ConfigurationHolder;

import app.providers2.ConfigValueProvider;
import app.providers2.ContentVersionProvider;

import com.allevan.event.performers.data.repository.PerformerRepository;

import kq.LazyInstance;
import app.di.injection.Injector;

import container.Container;

import java.util.Arrays;

import parameters.ArgsHolder;

import app.remotestate.RemoteStateWriter;

import app.content3.UrlParamResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Merged binding lambdas; kind selects what o() builds.
public final class AssemblyBindings implements Function2 {
    /**
     * Branch selector for invoke; values other than 0 and 1 all fall through to the
     * ConfigurationHolder branch.
     */
    public final int kind;
    public AssemblyBindings(int i) { this.kind = i; }

    @Override
    public final Object invoke(Object receiver, Object argsHolder) {
        int kind = this.kind;
        // Both casts run before the switch, so every kind, the default included, throws
        // ClassCastException if the receiver is not an Injector or the second argument is not an
        // ArgsHolder.
        Injector scope = (Injector) receiver;
        ArgsHolder it = (ArgsHolder) argsHolder;
        switch (kind) {
            case 0: { Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Object[] params = new Object[0];
                    Unit qualifier = Unit.INSTANCE;
                    KClass stateWriterClass = Reflection.getOrCreateKotlinClass(RemoteStateWriter.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    // Each dependency is looked up with Unit.INSTANCE as the qualifier and a fresh
                    // empty ArgsHolder, then unwrapped by Resolution.
                    RemoteStateWriter stateWriter = (RemoteStateWriter) Resolution.unwrap(scope.resolve(stateWriterClass, qualifier, new ArgsHolder(paramsCopy)));
                    KClass resolverClass = Reflection.getOrCreateKotlinClass(UrlParamResolver.class);
                    // Unlike the writer and the repository, UrlParamResolver is not resolved here;
                    // the handler receives a LazyInstance holding its class, this scope and the
                    // qualifier instead.
                    LazyInstance resolverProvider = new LazyInstance<>(resolverClass, scope, qualifier);
                    Object[] params2 = new Object[0];
                    KClass repositoryClass = Reflection.getOrCreateKotlinClass(PerformerRepository.class);
                    Object[] params2Copy = Arrays.copyOf(params2, 0);
                    PerformerRepository repository = (PerformerRepository) Resolution.unwrap(scope.resolve(repositoryClass, qualifier, new ArgsHolder(params2Copy)));
                    return new PerformersFilteringHandler(stateWriter, resolverProvider, repository); }
            case 1: { Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Object[] params = new Object[0];
                    Unit qualifier = Unit.INSTANCE;
                    KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                    Object[] paramsCopy = Arrays.copyOf(params, 0);
                    Context context = (Context) Resolution.unwrap(scope.resolve(contextClass, qualifier, new ArgsHolder(paramsCopy)));
                    PackageManager pm = context.getPackageManager();
                    String versionName;
                    // A null versionName becomes an empty string, and any Throwable from the
                    // package lookup is logged and replaced by unknownName, so versionName is
                    // never null when ClientInfo is built.
                    try { versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
                        if (versionName == null) { versionName = ""; } }
                    catch (Throwable error) { Logger.error(((Container) AppDependencies.instance()).getLogger(),
                            "Error resolving package info", error); versionName = "unknownName"; }
                    String packageName = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    // Both providers are given the scope itself rather than values resolved now.
                    ContentVersionProvider contentVersionProvider = new ContentVersionProvider(scope);
                    Intrinsics.checkNotNullExpressionValue(Build.VERSION.RELEASE, "RELEASE");
                    ConfigValueProvider configValueProvider = new ConfigValueProvider(scope);
                    return new ClientInfo(versionName, packageName, contentVersionProvider, configValueProvider); }
            default:
                    Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new ConfigurationHolder();
        }
    }
}
