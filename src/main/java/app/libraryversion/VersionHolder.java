/*
 * Process-wide set of extra library versions, created on demand by LibraryVersionRegistrar.
 */
package app.libraryversion;

import java.util.HashSet;

public final class VersionHolder {
    public static volatile VersionHolder INSTANCE;
    public final HashSet<LibraryVersion> versions = new HashSet<>();
}
