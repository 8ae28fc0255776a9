/*
 * Builds one of two objects for an injector's bindProvider call, choosing by the kind fixed at
 * construction. Each dependency is fetched with resolve, keyed by its Kotlin class, a qualifier
 * and an empty ArgsHolder, and then unwrapped through Resolution.unwrap. The ArgsHolder passed to
 * invoke is never read.
 */
package app.localstorage;

import app.content3.UrlParamResolver;

import resolution.Resolution;

import app.di.injection.Injector;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ConcreteLayoutDataProvider;

import parameters.ArgsHolder;

import app.theme.ColorProvider;

import recipes.ColorRecipe;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

public final class LocalStorageBinder implements Function2<Injector, ArgsHolder, Object> {
    // 0: layout data provider, otherwise: theme recipe
    public final int kind;
    /**
     * Kind is never changed after construction, so one binder always produces the same kind of
     * object.
     */
    public LocalStorageBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Injector $this$bindProvider, ArgsHolder it) {
        switch (kind) {
            case 0: {
                // Both lookups use named qualifiers rather than Unit. The resolver and CoroutineScope must
                // be registered under exactly "LayoutDataLocalStorage" and "singleThreadScope".
                return new ConcreteLayoutDataProvider(
                        (UrlParamResolver) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), "LayoutDataLocalStorage", new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (CoroutineScope) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
                );
            }
            // Every kind except 0 lands here, so kind 1 and kind -3 both build a ColorRecipe.
            default: {
                // ColorProvider is looked up with Unit.INSTANCE as its qualifier, unlike the
                // string-named lookups in case 0.
                return new ColorRecipe((ColorProvider) Resolution.unwrap($this$bindProvider.resolve(Reflection.getOrCreateKotlinClass(ColorProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
            }
        }
    }
}
