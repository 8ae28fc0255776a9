/*
 * Calls LazyGridComposables.verticalGrid again with the column calculator, modifier, state,
 * padding, arrangements, fling behaviour, enabled flag, overscroll and content captured at
 * construction. Only the composer comes from the caller, and the call returns Unit. The caller's
 * flags argument is only unboxed, so each run is driven by the stored changed value.
 */
package app.lazy;

import compose.Composer;
import core.Unit;
import foundation.Overscroll;
import functions.Consumer;
import functions.Function2;
import gestures.FlingBehavior;
import layout.Arrangements;
import layout.ContentPadding;
import ui.Modifier;
import util.ChangedFlags;

public final class LazyGridContentLambda implements Function2 {
    public final ColumnSizing.Calculator columns;
    public final Modifier modifier;
    public final ScreenState state;
    public final ContentPadding contentPadding;
    public final Arrangements.Vertical verticalArrangement;
    public final Arrangements.Horizontal horizontalArrangement;
    public final FlingBehavior flingBehavior;
    public final boolean enabled;
    public final Overscroll overscroll;
    public final Consumer content;
    /**
     * The flags word from the first call; every apply reuses it rather than the value passed in.
     */
    public final int changed;

    public LazyGridContentLambda(ColumnSizing.Calculator columns, Modifier modifier, ScreenState state, ContentPadding contentPadding, Arrangements.Vertical verticalArrangement, Arrangements.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean enabled, Overscroll overscroll, Consumer content, int changed) {
        this.columns = columns;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.overscroll = overscroll;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        final Composer comp = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Sets bit 0 on the stored flags before ChangedFlags.update, so 4 becomes 5 and a value
        // that already has it, such as 5, stays 5.
        final int updatedChanged = ChangedFlags.update(changed | 1);
        // Argument order must match verticalGrid's parameters; the composer comes just before the
        // flags.
        LazyGridComposables.verticalGrid(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement, flingBehavior, enabled, overscroll, content, comp, updatedChanged);
        return Unit.INSTANCE;
    }
}
