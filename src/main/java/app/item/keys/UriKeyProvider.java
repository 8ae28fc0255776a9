package app.item.keys;

import app.functions.Supplier;

public final class UriKeyProvider implements Supplier {
    @Override
    public final Object get() {
        // Each call returns a new parameter keyed by "uri".
        return new EventParameter("uri");
    }
}
