package app.providers2;

import app.core.ConsoleLogger;
import binding.BindingScope;
import es.c_2;
import flags.FeatureFlags;
import ir.e0_2;
import java.util.Arrays;
import params.ArgsHolder;
import wr.a_2;
import xr.f0_2;

/**
 * Supplies the current config value from the feature flags in the container.
 */
public final class ConfigValueProvider implements a_2 {
    public final BindingScope container;

    public ConfigValueProvider(BindingScope bindingScope) {
        this.container = bindingScope;
    }

    @Override // wr.a_2
    public final Object a() {
        c_2 kClass = f0_2.a.b(FeatureFlags.class);
        BindingScope bindingScope = this.container;
        e0_2 unit = e0_2.a;
        Object[] copyOf = Arrays.copyOf(new Object[0], 0);
        // The flags are looked up again on every call with no arguments, so nothing is cached
        // here.
        return ((FeatureFlags) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(kClass, unit, new ArgsHolder(copyOf)))).getConfigValue();
    }
}
