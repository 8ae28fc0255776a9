/*
 * Function0 whose result depends on variant: 0 returns Unit, and every other value returns a
 * kotlinx.serialization serializer for a list of strings.
 */
package app.task;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import com.allevan.core.localization.recipe.LocalizationConfiguration;

import kotlin.Unit;

import kotlin.jvm.internal.StringCompanionObject;

public final class SwitchTask implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;

    public SwitchTask(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    // Reading the companion makes sure LocalizationConfiguration's class is
                    // initialized, and a new List<String> serializer is built on each call.
                    LocalizationConfiguration.Companion companion = LocalizationConfiguration.Companion;
                    return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
                }
        }
    }
}
