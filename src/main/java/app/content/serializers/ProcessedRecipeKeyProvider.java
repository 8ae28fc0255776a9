package app.content.serializers;

import app.functions.Supplier;
import com.allevan.core.content.manager.State;
import com.allevan.core.content.recipe.ContentRecipeKey;

import descriptors.SetSerializer;

public final class ProcessedRecipeKeyProvider implements Supplier {
    @Override
    public final Object get() {
        // Reading the companion forces State.Processed to initialize before the ContentRecipeKey
        // set serializer is built.
        State.Processed.Companion companion = State.Processed.Companion;
        return new SetSerializer(ContentRecipeKey.$serializer.INSTANCE);
    }
}
