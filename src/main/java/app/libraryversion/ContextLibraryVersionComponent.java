/*
 * Factory that builds a LibraryVersion on request: it takes the Context from the container, asks
 * the stored resolver for the version, and pairs that version with the fixed name.
 */
package app.libraryversion;

import android.content.Context;

import ma.e_2;
import ma.y_2;

public final class ContextLibraryVersionComponent implements e_2 {
    public final String libraryName;
    public final LibraryVersionComponents.VersionResolver<Context> versionResolver;

    public ContextLibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionResolver<Context> versionResolver) {
        this.libraryName = libraryName;
        this.versionResolver = versionResolver;
    }

    @Override
    public final Object b(y_2 container) {
        Context context = container.a(Context.class);
        // A null version from the resolver makes the value constructor throw.
        String version = this.versionResolver.resolveVersion(context);
        return new AutoValue_LibraryVersion(this.libraryName, version);
    }
}
