/*
 * Returns the OS version reported by FeatureFlags. On every call it looks up FeatureFlags in the
 * injector given at construction, with a Unit qualifier and an empty argument holder, and unwraps
 * the result with Resolution.unwrap.
 */
package app.providers2;

import resolution.Resolution;
import app.di.injection.Injector;
import kotlin.reflect.KClass;
import flags.FeatureFlags;
import kotlin.Unit;
import java.util.Arrays;
import parameters.ArgsHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ConfigValueProvider implements Function0<Object> {
    /**
     * Stored so that the lookup runs each time invoke is called, not at construction.
     */
    public final Injector container;

    public ConfigValueProvider(Injector bindingScope) {
        this.container = bindingScope;
    }

    @Override // wr.a_2
    public final Object invoke() {
        KClass kClass = Reflection.getOrCreateKotlinClass(FeatureFlags.class);
        Injector bindingScope = this.container;
        Unit unit = Unit.INSTANCE;
        Object[] copyOf = Arrays.copyOf(new Object[0], 0);
        return ((FeatureFlags) Resolution.unwrap(bindingScope.resolve(kClass, unit, new ArgsHolder(copyOf)))).osVersion();
    }
}
