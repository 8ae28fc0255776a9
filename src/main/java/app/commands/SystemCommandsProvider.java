package app.commands;

import com.allevan.lorroren.commands.system.CommandResolver;
import com.allevan.lorroren.commands.system.ConcreteCommandExecutor;

import args.ArgsHolder;

import base.Unit;

import binding.BindingScope;

import checks.Resolution;

import container.Container;
import container.Module;

import coroutines.CoroutineScopeFactory;
import coroutines.DispatcherHolder;

import dependencies.AppDependencies;

import dispatchers.DispatcherConstants;
import dispatchers.DispatcherType;

import functions.Function2;

import internal.Injector;
import internal.Intrinsics;

import java.util.Arrays;

import reflect.KClassRef;

import scope.ScopeHandle;

/**
 * Each call resolves a CommandResolver from the app module and pairs it with a new coroutine
 * scope.
 */
public final class SystemCommandsProvider implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        BindingScope bindingScope = (BindingScope) obj;
        ArgsHolder args = (ArgsHolder) obj2;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(args, "it");
        Container container = AppDependencies.getModule();
        // The resolver is requested with no parameters, so copying the zero-length array yields
        // another empty array.
        Object[] parameters = new Object[0];
        Unit unit = Unit.INSTANCE;
        KClassRef kClass = Injector.factory.kClassOf(CommandResolver.class);
        Object[] copiedParameters = Arrays.copyOf(parameters, 0);
        ArgsHolder resolveArgs = new ArgsHolder(copiedParameters);
        // If the binding is not a CommandResolver, the cast throws ClassCastException.
        CommandResolver resolver = (CommandResolver) Resolution.unwrap(((Module) container).get(kClass, unit, resolveArgs));
        DispatcherType dispatcher = DispatcherHolder.dispatcher;
        // A new scope is created on every call, so no two executors built here share one.
        ScopeHandle scope = CoroutineScopeFactory.create(DispatcherConstants.INSTANCE);
        return new ConcreteCommandExecutor(resolver, scope);
    }
}
