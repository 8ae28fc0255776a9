/*
 * Composable body that wraps DraftBadgeBlock in the owner's theme. When the composer allows
 * skipping, it skips the whole group instead.
 */
package app.content2;

import app.compose.Composer;

import base.Unit;

import composables.ComposableLambdas;

import functions.Function2;

public final class ContentScaffoldBlock implements Function2 {
    public final AppOverlay owner;

    public ContentScaffoldBlock(AppOverlay appOverlay) {
        this.owner = appOverlay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            AppOverlay appOverlay = this.owner;
            // The fixed key -1848039459 lets the composer match this lambda across recompositions.
            // The same AppOverlay is passed on, so the inner block reads the same session.
            appOverlay.theme.content(ComposableLambdas.composableLambda(-1848039459, new DraftBadgeBlock(appOverlay), composer), composer, 6);
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
