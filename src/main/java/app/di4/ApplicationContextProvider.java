/*
 * Supplies the Android application context as a provider value. Each call null-checks the injector
 * receiver and the argument holder, then reads the context held by the ToolkitAssembly given at
 * construction and returns its application-level context, asserting that it is non-null.
 */
package app.di4;

import android.content.Context;
import app.di.injection.Injector;
import com.allevan.toolkit.di.assembly.ToolkitAssembly;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import parameters.ArgsHolder;

public final class ApplicationContextProvider implements Function2<Injector, ArgsHolder, Object> {
    public final ToolkitAssembly assembly;

    public ApplicationContextProvider(ToolkitAssembly toolkitAssembly) {
        this.assembly = toolkitAssembly;
    }

    @Override
    public final Object invoke(Injector bindingScope, ArgsHolder argsHolder) {
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(argsHolder, "it");
        // Calls getApplicationContext instead of returning the stored context directly, so callers
        // get the application-level context whatever kind of context the assembly holds.
        Context applicationContext = this.assembly.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }
}
