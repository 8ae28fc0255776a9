/*
 * Two bindings are chosen by kind. Kind 0 provides an ApiClient built from the scope's ApiConfig
 * and the IO dispatcher. Any other kind builds an ApiRegistry singleton from a FavoritesFilter
 * constructed with 1. The singleton branch resolves nothing from the container.
 */
package app.di.bindings;

import com.allevan.core.localstorage.LocalStorageHolder;

import api.ApiClient;

import app.favorites.FavoritesFilter;
import app.render.Function2;

import async.Dispatchers;

import binding.BindingScope;

import common.Unit;

import inject.ArgsHolder;

import java.util.Arrays;

import app.core.ConsoleLogger;

import network.ApiConfig;

import remote.ApiRegistry;

import runtime.Checks;
import runtime.Injector;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

public final class StorageBindings implements Function2 {

    /**
     * 0 selects the ApiClient provider, and every other value selects the ApiRegistry singleton.
     */
    public final int kind;

    public StorageBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        switch (this.kind) {
            case 0:
                BindingScope bindingScope = (BindingScope) receiver;
                Checks.checkParameter(bindingScope, "$this$bindProvider");
                Checks.checkParameter((ArgsHolder) argument, "it");

                // The ApiConfig must be bound in this scope under the default Unit qualifier.
                ApiConfig apiConfig = (ApiConfig) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(ApiConfig.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                // The client is given IoDispatcher.INSTANCE as its dispatcher.
                return new ApiClient(
                        apiConfig,
                        IoDispatcher.INSTANCE
                );

            default:
                BindingScope bindingScope2 = (BindingScope) receiver;
                Checks.checkParameter(bindingScope2, "$this$bindSingleton");
                Checks.checkParameter((ArgsHolder) argument, "it");

                LocalStorageHolder.Companion.getClass();

                // Built only from a new FavoritesFilter(1). No scope lookups are involved, unlike
                // the provider branch.
                return ApiRegistry.create(new FavoritesFilter(1));
        }
    }
}
