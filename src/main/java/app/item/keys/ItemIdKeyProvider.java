/*
 * Returns a new event parameter named item_id on every invoke.
 */
package app.item.keys;

import kotlin.jvm.functions.Function0;

public final class ItemIdKeyProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        return new EventParameter("item_id");
    }
}
