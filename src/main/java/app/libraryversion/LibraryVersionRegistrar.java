/*
 * Factory that gathers every LibraryVersion in the container into a LibraryVersions, and every
 * instance it returns shares one lazily created, process-wide VersionHolder.
 */
package app.libraryversion;

import java.util.Set;

import ma.e_2;
import ma.x_2;
import ma.y_2;

public final class LibraryVersionRegistrar implements e_2 {
    /**
     * The offset is added before multiplying, with int overflow wrapping, e.g. "a" (hash 97) with
     * offset 3 and multiplier 31 gives 3100.
     */
    public static int combineHash(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    @Override
    public Object b(y_2 container) {
        Set set = container.d(x_2.a(LibraryVersion.class));
        // lazily creates the shared holder with double-checked locking
        VersionHolder versionHolder = VersionHolder.INSTANCE;
        if (versionHolder == null) {
            synchronized (VersionHolder.class) {
                // The field is read again under the lock so two threads never both create a
                // holder.
                versionHolder = VersionHolder.INSTANCE;
                if (versionHolder == null) {
                    versionHolder = new VersionHolder();
                    VersionHolder.INSTANCE = versionHolder;
                }
            }
        }
        return new LibraryVersions(set, versionHolder);
    }
}
