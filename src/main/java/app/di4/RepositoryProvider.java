/*
 * Provides an InternalStorageManager on each call. It is built from the context of the
 * ToolkitAssembly given at construction and the logger taken from the global AppDependencies
 * instance, after the injector receiver and the argument holder are null-checked.
 */
package app.di4;

import app.storage2.InternalStorageManager;
import app.di.injection.Injector;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import container.Container;
import dependencies.AppDependencies;
import parameters.ArgsHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryProvider implements Function2<Injector, ArgsHolder, Object> {
    public final ToolkitAssembly assembly;

    public RepositoryProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override
    public final Object invoke(Injector bindingScope, ArgsHolder argsHolder) {
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // The cast requires AppDependencies.instance() to return a Container; any other type
        // throws ClassCastException here.
        return new InternalStorageManager(this.assembly.context, ((Container) AppDependencies.instance()).getLogger());
    }
}
