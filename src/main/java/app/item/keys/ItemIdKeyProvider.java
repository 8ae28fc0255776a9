package app.item.keys;

import app.functions.Supplier;

public final class ItemIdKeyProvider implements Supplier {
    @Override
    public final Object get() {
        // Each call returns a new parameter keyed by "item_id".
        return new EventParameter("item_id");
    }
}
