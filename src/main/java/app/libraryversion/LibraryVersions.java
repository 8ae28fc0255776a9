/*
 * Produces a version string such as "name/1.0 other/2.0" from two sources: the registered set,
 * joined once at construction, and the shared VersionHolder, which is read on every
 * getVersionString call so later additions appear.
 */
package app.libraryversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions implements VersionStringProvider {
    public final String versionString;
    public final VersionHolder versionHolder;

    public LibraryVersions(Set<LibraryVersion> set, VersionHolder versionHolder) {
        // Later changes to the passed set are not reflected.
        versionString = joinVersions(set);
        this.versionHolder = versionHolder;
    }

    // joins the entries as "name/version" separated by spaces
    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            builder.append(libraryVersion.getLibraryName());
            builder.append('/');
            builder.append(libraryVersion.getVersion());
            // The space goes only between entries, so one entry gives "a/1" and an empty set gives
            // an empty string.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public final String getVersionString() {
        String versionString = this.versionString;
        VersionHolder versionHolder = this.versionHolder;
        Set<LibraryVersion> set;
        synchronized (versionHolder.versions) {
            set = Collections.unmodifiableSet(versionHolder.versions);
        }
        // With an empty holder the fixed string is returned alone; otherwise the holder entries
        // follow after a space, e.g. "a/1" plus holder {c/3} gives "a/1 c/3".
        if (set.isEmpty()) {
            return versionString;
        }
        StringBuilder builder = new StringBuilder().append(versionString).append(' ');
        Set<LibraryVersion> set1;
        synchronized (versionHolder.versions) {
            set1 = Collections.unmodifiableSet(versionHolder.versions);
        }
        return builder.append(joinVersions(set1)).toString();
    }
}
