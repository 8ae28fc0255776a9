package app.localstorage;

import app.content3.UrlParamResolver;

import app.core.ConsoleLogger;

import binding.BindingScope;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ConcreteLayoutDataProvider;

import parameters.ArgsHolder;

import app.theme.ColorProvider;

import theme.recipe.ThemeRecipe;

import xr.f0_2;

import xu.b0_2;

/**
 * kind 0 builds the layout data provider. Every other value builds a ThemeRecipe.
 */
public final class LocalStorageBinder implements Function2<BindingScope, ArgsHolder, Object> {
    // 0: layout data provider, otherwise: theme recipe
    public final int kind;
    public LocalStorageBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(BindingScope $this$bindProvider, ArgsHolder it) {
        switch (kind) {
            case 0: {
                // Both lookups use named qualifiers rather than Unit. The resolver and b0_2 must
                // be registered under exactly "LayoutDataLocalStorage" and "singleThreadScope".
                return new ConcreteLayoutDataProvider(
                        (UrlParamResolver) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(UrlParamResolver.class), "LayoutDataLocalStorage", new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                        (b0_2) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(b0_2.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
                );
            }
            default: {
                // ColorProvider is looked up with Unit as the qualifier.
                return new ThemeRecipe((ColorProvider) ConsoleLogger.resolveTypeOrThrow($this$bindProvider.get(f0_2.a.b(ColorProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
            }
        }
    }
}
