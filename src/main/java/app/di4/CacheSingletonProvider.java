/*
 * Binds a FeatureFlagsImpl: after null-checking the injector receiver and the argument holder,
 * invoke builds a new FeatureFlagsImpl from the context of the ToolkitAssembly given at
 * construction.
 */
package app.di4;

import app.di.injection.Injector;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import flags.FeatureFlagsImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import parameters.ArgsHolder;

public final class CacheSingletonProvider implements Function2<Injector, ArgsHolder, Object> {
    /**
     * The context source; its context field is read when invoke runs, not at construction.
     */
    public final ToolkitAssembly assembly;

    public CacheSingletonProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override
    public final Object invoke(Injector bindingScope, ArgsHolder argsHolder) {
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        return new FeatureFlagsImpl(this.assembly.context);
    }
}
