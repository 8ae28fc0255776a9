package app.format;

import functions.Consumer;

import internal.Intrinsics;

/**
 * Converts the [JsonQuery] itself to a string.
 */
public final class ToStringFunction implements Consumer {
    /**
     * Returns the query's own string form; a non-JsonQuery argument fails the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        JsonQuery jsonQuery = (JsonQuery) obj;
        Intrinsics.checkNotNullParameter(jsonQuery, "it");
        return jsonQuery.toString();
    }
}
