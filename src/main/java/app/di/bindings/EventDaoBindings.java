/*
 * Singleton binding that builds a RoomDatabaseHelper from a Context and the CoroutineScope
 * registered under the "singleThreadScope" qualifier. Both are resolved from the global
 * AppDependencies container each time it runs, with empty argument holders. The Injector receiver
 * is only null-checked and is not used for resolution.
 */
package app.di.bindings;

import android.content.Context;

import com.allevan.event.dao.RoomDatabaseHelper;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.di.injection.Injector;

import kotlin.Unit;

import container.Container;

import dependencies.AppDependencies;

import parameters.ArgsHolder;

import java.util.Arrays;

import resolution.Resolution;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EventDaoBindings implements Function2 {

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Injector bindingScope = (Injector) receiver;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
        Intrinsics.checkNotNullParameter((ArgsHolder) argument, "it");

        // Dependencies come from the global AppDependencies module, not from the receiving scope.
        Container module = AppDependencies.instance();
        ArgsHolder args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        Unit unit = Unit.INSTANCE;
        // Unit is passed as the qualifier for the Context, so this resolves the unqualified
        // binding, unlike the named scope lookup below.
        Context context = (Context) Resolution.INSTANCE.unwrap(module.resolve(Reflection.getOrCreateKotlinClass(Context.class), unit, args));
        Container scopeModule = AppDependencies.instance();
        // The "singleThreadScope" name picks one specific CoroutineScope registration. The helper
        // receives that shared scope, not a newly created one.
        CoroutineScope scope = (CoroutineScope) Resolution.INSTANCE.unwrap(scopeModule.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        return new RoomDatabaseHelper(
                context,
                scope
        );
    }
}
