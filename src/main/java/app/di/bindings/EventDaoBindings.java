package app.di.bindings;

import android.content.Context;

import com.allevan.event.dao.RoomDatabaseHelper;

import app.render.Function2;

import async.CoroutineScope;

import binding.BindingScope;

import common.Unit;

import container.Container;
import container.DefaultContainer;

import dependencies.AppDependencies;

import inject.ArgsHolder;

import java.util.Arrays;

import app.core.ConsoleLogger;

import runtime.Checks;
import runtime.Injector;

public final class EventDaoBindings implements Function2 {

    @Override
    public final Object invoke(Object receiver, Object argument) {
        BindingScope bindingScope = (BindingScope) receiver;
        Checks.checkParameter(bindingScope, "$this$bindSingleton");
        Checks.checkParameter((ArgsHolder) argument, "it");

        // Dependencies come from the global AppDependencies module, not from the receiving scope.
        // The module must be a DefaultContainer or the cast fails.
        Container module = AppDependencies.getModule();
        ArgsHolder args = new ArgsHolder(Arrays.copyOf(new Object[0], 0));
        Unit unit = Unit.INSTANCE;
        Context context = (Context) ConsoleLogger.resolveTypeOrThrow(((DefaultContainer) module).resolve(Injector.INSTANCE.toKClass(Context.class), unit, args));
        Container scopeModule = AppDependencies.getModule();
        // The "singleThreadScope" qualifier selects the named coroutine scope rather than an
        // unqualified one.
        CoroutineScope scope = (CoroutineScope) ConsoleLogger.resolveTypeOrThrow(((DefaultContainer) scopeModule).resolve(Injector.INSTANCE.toKClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        return new RoomDatabaseHelper(
                context,
                scope
        );
    }
}
