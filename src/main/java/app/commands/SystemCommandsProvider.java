/*
 * Dependency-injection provider that builds a ConcreteCommandExecutor. It resolves a
 * CommandResolver from the application container with no parameters and Unit as the qualifier. It
 * pairs that resolver with a coroutine scope running on the main dispatcher. The incoming args are
 * only null-checked and are not used in the resolution.
 */
package app.commands;

import com.allevan.lorroren.commands.system.CommandResolver;
import com.allevan.lorroren.commands.system.ConcreteCommandExecutor;

import parameters.ArgsHolder;

import kotlin.Unit;

import app.di.injection.Injector;

import resolution.Resolution;

import container.Container;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import dependencies.AppDependencies;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.reflect.KClass;

public final class SystemCommandsProvider implements Function2<Injector, ArgsHolder, Object> {
    @Override
    public final Object invoke(Injector obj, ArgsHolder obj2) {
        Injector bindingScope = (Injector) obj;
        ArgsHolder args = (ArgsHolder) obj2;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        Container container = AppDependencies.instance();
        // The resolution always receives an empty argument array, copied into a fresh ArgsHolder.
        Object[] parameters = new Object[0];
        Unit unit = Unit.INSTANCE;
        KClass kClass = Reflection.getOrCreateKotlinClass(CommandResolver.class);
        Object[] copiedParameters = Arrays.copyOf(parameters, 0);
        ArgsHolder resolveArgs = new ArgsHolder(copiedParameters);
        CommandResolver resolver = (CommandResolver) Resolution.unwrap(container.resolve(kClass, unit, resolveArgs));
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Each call creates a new scope, so every executor made by this provider has its own scope
        // on the main thread rather than a shared one.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher);
        return new ConcreteCommandExecutor(resolver, scope);
    }
}
