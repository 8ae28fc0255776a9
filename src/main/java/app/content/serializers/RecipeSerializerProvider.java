/*
 * Returns one of two serializers, chosen by the kind fixed at construction. Kind 0 gives a list
 * serializer over content configuration recipes. Any other kind gives the serializer for the
 * default status bar style.
 */
package app.content.serializers;

import kotlin.jvm.functions.Function0;
import com.allevan.core.content.manager.ContentConfiguration;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.color.OverrideStatusBar;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class RecipeSerializerProvider implements Function0 {
    public final int kind;

    public RecipeSerializerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0, negative ones included, takes the status bar style branch.
        switch (this.kind) {
            case 0:
                ContentConfiguration.Companion companion = ContentConfiguration.Companion;
                return BuiltinSerializersKt.ListSerializer(ContentConfiguration.Recipe.Companion.serializer());
            default:
                OverrideStatusBar.Companion overrideCompanion = OverrideStatusBar.Companion;
                return DefaultColors.StatusBar.Style.Companion.serializer();
        }
    }
}
