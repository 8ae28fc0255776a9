/*
 * Per call, kind 0 returns the Start serializer, kind 1 builds a serializer for lists of strings,
 * and every other kind throws an IllegalStateException.
 */
package app.services;

import com.allevan.core.conditions.AppVersionCondition;
import com.allevan.core.services.manager.ServicesConfiguration;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlin.jvm.functions.Function0;

public final class StartSerializerFactory implements Function0 {
    public final int kind;

    public StartSerializerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ServicesConfiguration.Settings.Companion companion = ServicesConfiguration.Settings.Companion;
                return ServicesConfiguration.Start.Companion.serializer();
            case 1:
                AppVersionCondition.AppVersionData.Exact.Companion companion2 = AppVersionCondition.AppVersionData.Exact.Companion;
                // A new ArrayListSerializer over StringSerializer is made on each call rather than
                // shared.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            default:
                // Any kind outside 0 and 1 reaches this throw, so only those two values ever yield
                // a result.
                throw new IllegalStateException("LocalizationService isn't available in this Composition");
        }
    }
}
