/*
 * Composes a marker for content that is still a draft. It collects the session repository's
 * current Content as state. It shows SpacerComposable only when that content exists and its type
 * is Draft. Every startReplaceableGroup has a matching endReplaceableGroup, and each branch has
 * its own key so slots for the different cases stay separate.
 */
package app.content2;

import com.allevan.core.content.manager.Content;
import com.allevan.core.content.ota.OTAContent;

import app.compose.Composer;

import base.Unit;

import flows.ContentState;

import functions.Function2;

public final class DraftBadgeBlock implements Function2 {
    public final AppOverlay owner;

    public DraftBadgeBlock(AppOverlay appOverlay) {
        this.owner = appOverlay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Content content = (Content) ContentState.rememberContentState(this.owner.session.repository(), composer).getValue();
            // Null content, meaning none has been loaded or none exists, opens an empty group and
            // draws nothing.
            if (content == null) {
                composer.startReplaceableGroup(-2052625507);
            } else {
                composer.startReplaceableGroup(-2052625506);
                // Content that is not a draft still opens and closes a group, with a different
                // key, so the group structure stays balanced.
                if (content.type == OTAContent.Type.Draft) {
                    composer.startReplaceableGroup(-1771562356);
                    SpacerComposable.show(0, composer);
                } else {
                    composer.startReplaceableGroup(-1774473039);
                }
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
