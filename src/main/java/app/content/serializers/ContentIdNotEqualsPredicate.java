/*
 * Predicate over content items. It is true when an item's project differs from excludedId, so
 * filtering with it drops that one project's items.
 */
package app.content.serializers;

import kotlin.jvm.functions.Function1;
import com.allevan.core.content.manager.Content;

import kotlin.jvm.internal.Intrinsics;

public final class ContentIdNotEqualsPredicate implements Function1 {
    public final String excludedId;

    public ContentIdNotEqualsPredicate(String excludedId) {
        this.excludedId = excludedId;
    }

    @Override
    public final Object invoke(Object input) {
        Content content = (Content) input;
        Intrinsics.checkNotNullParameter(content, "it");
        // areEqual counts two nulls as equal, so a null excludedId drops only items whose project
        // is also null.
        return !Intrinsics.areEqual(content.getProject(), this.excludedId);
    }
}
