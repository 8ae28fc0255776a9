/*
 * Both behaviors live in one Consumer type. The integer given to the constructor is fixed for the
 * instance, and the switch in accept checks it on every call.
 */
package app.content.serializers;

import app.common.KeyValuePair;
import app.functions.Consumer;
import app.ui.bind.ValueBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ContentValueMapper implements Consumer {
    public ContentValueMapper(int mode) {
        this.mode = mode;
    }

    public final int mode;

    // Mode 0 takes the key of a pair; any other mode wraps a non-null string.
    @Override
    public final Object accept(Object input) {
        switch (this.mode) {
            case 0:
                KeyValuePair keyValuePair = (KeyValuePair) input;
                Intrinsics.checkNotNullParameter(keyValuePair, "it");
                // The key is cast to String, so a pair with a non-string key throws a
                // ClassCastException here.
                return (String) keyValuePair.key;
            default:
                String s = (String) input;
                // A null input throws here, so no binding is ever built around null.
                Intrinsics.checkNotNull(s);
                return new ValueBinding(s);
        }
    }
}
