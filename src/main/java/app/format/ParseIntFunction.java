/*
 * Turns a numeric string into a JsonQuery.Index. For example, "2" gives Index(2), and a
 * non-numeric string throws NumberFormatException.
 */
package app.format;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ParseIntFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return new JsonQuery.Index(Integer.parseInt(it));
    }
}
