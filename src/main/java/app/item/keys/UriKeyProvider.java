/*
 * Returns a new event parameter named uri on every invoke.
 */
package app.item.keys;

import kotlin.jvm.functions.Function0;

public final class UriKeyProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        return new EventParameter("uri");
    }
}
