/*
 * Returns, on each invoke, the result of SetSerializer over the content recipe key serializer. The
 * processed state's companion is read before that call.
 */
package app.content.serializers;

import kotlin.jvm.functions.Function0;
import com.allevan.core.content.manager.State;
import com.allevan.core.content.recipe.ContentRecipeKey;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ProcessedRecipeKeyProvider implements Function0 {
    @Override
    public final Object invoke() {
        State.Processed.Companion companion = State.Processed.Companion;
        return BuiltinSerializersKt.SetSerializer(ContentRecipeKey.Companion.serializer());
    }
}
