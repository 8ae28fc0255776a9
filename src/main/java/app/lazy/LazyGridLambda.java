/*
 * Calls LazyGridLayout.grid again with the modifier, state, item source, padding, fling behaviour,
 * enabled flag, overscroll, arrangements and content captured at construction, using the composer
 * supplied on each call. Two stored flag words are passed through ChangedFlags.update, and the
 * incoming integer argument is only unboxed. The method returns Unit.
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

public final class LazyGridLambda implements Function2 {
    public final Modifier modifier;
    public final ScreenState state;
    public final LazyItemSource itemSource;
    public final ContentPadding contentPadding;
    public final FlingBehavior flingBehavior;
    public final boolean enabled;
    public final Overscroll overscroll;
    public final Arrangements.Vertical verticalArrangement;
    public final Arrangements.Horizontal horizontalArrangement;
    public final Consumer content;
    /**
     * First flags word; apply sets bit 0 on it before use.
     */
    public final int changed;
    /**
     * Second flags word; it is passed through ChangedFlags.update without any bit set.
     */
    public final int changed1;

    public LazyGridLambda(Modifier modifier, ScreenState state, LazyItemSource itemSource, ContentPadding contentPadding, FlingBehavior flingBehavior, boolean enabled, Overscroll overscroll, Arrangements.Vertical verticalArrangement, Arrangements.Horizontal horizontalArrangement, Consumer content, int changed, int changed1) {
        this.modifier = modifier;
        this.state = state;
        this.itemSource = itemSource;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.overscroll = overscroll;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Only the first word gets bit 0: with changed 6 and changed1 2, the inputs to update are
        // 7 and 2.
        final int updatedChanged = ChangedFlags.update(changed | 1);
        final int updatedChanged1 = ChangedFlags.update(changed1);
        // Argument order must match grid's parameters, with the composer and then both flag words
        // last.
        LazyGridLayout.grid(modifier, state, itemSource, contentPadding, flingBehavior, enabled, overscroll, verticalArrangement, horizontalArrangement, content, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
