/*
 * Placement callback that places the one stored placeable at the origin of whatever placement
 * scope it receives, with zero z-index.
 */
package app.adapters;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;

public final class PlaceChildrenAction implements kotlin.jvm.functions.Function1 {
    /**
     * Set once in the constructor, so every call places this same placeable.
     */
    public final Placeable scope;

    public PlaceChildrenAction(Placeable placeable) {
        this.scope = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Placeable.PlacementScope) obj).place(this.scope, 0, 0, 0f);
        return Unit.INSTANCE;
    }
}
