/*
 * Read-only iterator over the key names of an EventParams bundle; EventParams.iterator returns it,
 * so its keys can be walked in a for-each loop.
 */
package analytics2;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator keys;

    public BundleKeyIterator(EventParams eventParams) {
        keys = eventParams.bundle.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        return (String) keys.next();
    }

    /**
     * Removal is refused, so iteration never changes the bundle's key set.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
