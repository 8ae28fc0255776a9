/*
 * Immutable LibraryVersion value that pairs a library name with a required version string, with
 * equality and hashing over both fields.
 */
package app.libraryversion;

import c.o_2;

public final class AutoValue_LibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public AutoValue_LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is null-checked, and a null version fails construction with a
        // NullPointerException.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return o_2.b(sb, this.version, "}");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LibraryVersion implementation with an equal name and version counts as equal,
        // because the other side is read through its getters.
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion other = (LibraryVersion) o;
        return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
    }

    @Override
    public final int hashCode() {
        // The hash is ((nameHash ^ 1000003) * 1000003) ^ versionHash with int overflow wrapping,
        // which keeps it consistent with equals on both fields.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
