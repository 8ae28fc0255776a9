/*
 * Two-mode callback chosen by type. Type 0 saves an item state holder's values, and any other type
 * answers a singleton binding request with a new RegistrationConfig after both arguments pass null
 * checks.
 */
package app.ui.lambdas;

import java.util.List;
import java.util.Map;

import app.bindings.BindingScope;
import app.parameters.ArgsHolder;
import registration2.RegistrationConfig;
import app.saveable.SaveScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MapOrBindingFunction2 implements Function2 {
    /**
     * Zero selects the save branch; every other value selects the binding branch.
     */
    public final int type;

    public MapOrBindingFunction2(int type) {
        this.type = type;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        if (type == 0) {
            SaveScope composition = (SaveScope) o;
            ItemStateHolder node = (ItemStateHolder) o1;

            Map<String, List<Object>> signals = node.saveState();
            // Empty saved state is reported as null; a non-empty map is returned as is.
            if (signals.isEmpty()) {
                return null;
            }
            return signals;
        } else {
            BindingScope moduleBuilder = (BindingScope) o;
            ArgsHolder args = (ArgsHolder) o1;

            // The parameter names passed here appear in the exception raised when an argument is
            // null.
            Intrinsics.checkNotNullParameter(moduleBuilder, "$this$bindSingleton");
            Intrinsics.checkNotNullParameter(args, "it");

            return new RegistrationConfig();
        }
    }
}
