/*
 * Adds an offset to the element's hash, then multiplies by a factor.
 */
package app.adapters;

import app.ui.bind.t1_2;

public final class HashCombiner {
    public static final int combineHash(t1_2 Element, int i, int i2) {
        return (Element.hashCode() + i) * i2;
    }
}
