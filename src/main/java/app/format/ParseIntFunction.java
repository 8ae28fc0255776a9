package app.format;

import functions.Consumer;

import internal.Intrinsics;

public final class ParseIntFunction implements Consumer {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Text that is not a base-10 int throws NumberFormatException, e.g. "12" gives Index(12).
        return new JsonQuery.Index(Integer.parseInt(it));
    }
}
