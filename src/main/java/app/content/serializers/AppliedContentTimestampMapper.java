/*
 * Pairs a content item's project with the timestamp of its current state. It does so only when
 * that state is an applied state whose timestamp is not null. Every other case yields null.
 */
package app.content.serializers;

import app.common.KeyValuePair;
import app.functions.Consumer;
import com.allevan.core.content.manager.Content;
import com.allevan.core.content.manager.State;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class AppliedContentTimestampMapper implements Consumer {
    @Override
    public final Object accept(Object input) {
        Content content = (Content) input;
        Intrinsics.checkNotNullParameter(content, "content");
        Object state = content.stateHistory.getCurrentState();
        State.Applied applied = null;
        // A current state of any other kind, or a null one, leaves applied null, so the pair is
        // never built.
        if (state instanceof State.Applied) {
            applied = (State.Applied) state;
        }
        if (applied != null) {
            Instant timestamp = applied.timestamp;
            if (timestamp != null) {
                return new KeyValuePair(content.project, timestamp);
            }
        }
        return null;
    }
}
