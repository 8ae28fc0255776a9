package app.content.serializers;

import app.functions.Supplier;
import com.allevan.core.content.manager.State;
import com.allevan.core.content.recipe.ContentRecipeKey;

import descriptors.SetSerializer;

public final class AppliedRecipeKeyProvider implements Supplier {
    @Override
    public final Object get() {
        // Reading the companion forces State.Applied to initialize before the ContentRecipeKey set
        // serializer is built.
        State.Applied.Companion companion = State.Applied.Companion;
        return new SetSerializer(ContentRecipeKey.$serializer.INSTANCE);
    }
}
