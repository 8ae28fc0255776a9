package app.content.serializers;

import app.functions.Consumer;
import com.allevan.core.content.manager.Content;

import kotlin.jvm.internal.Intrinsics;

public final class ContentIdNotEqualsPredicate implements Consumer {
    public final String excludedId;

    public ContentIdNotEqualsPredicate(String excludedId) {
        this.excludedId = excludedId;
    }

    @Override
    public final Object accept(Object input) {
        Content content = (Content) input;
        Intrinsics.checkNotNullParameter(content, "it");
        // Keeps content whose project differs from excludedId. If both are null, they compare
        // equal and the content is dropped.
        return !Intrinsics.areEqual(content.project, this.excludedId);
    }
}
