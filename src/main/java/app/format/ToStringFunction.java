/*
 * Maps a JsonQuery to its toString text, and throws when given null.
 */
package app.format;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts the [JsonQuery] itself to a string.
 */
public final class ToStringFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        JsonQuery jsonQuery = (JsonQuery) obj;
        Intrinsics.checkNotNullParameter(jsonQuery, "it");
        return jsonQuery.toString();
    }
}
