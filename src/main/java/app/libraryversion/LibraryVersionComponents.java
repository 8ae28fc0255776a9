/*
 * Builds component registrations for LibraryVersion: create fixes a ready-made value, while
 * createWithContext declares a Context dependency and leaves the version lookup to
 * ContextLibraryVersionComponent.
 */
package app.libraryversion;

import android.content.Context;

import ma.a_2;
import ma.b_2;
import ma.k_2;

public final class LibraryVersionComponents {

    public static b_2<?> create(String libraryName, String version) {
        // The value is built eagerly, so a null version throws here at registration rather than
        // when the component is requested.
        AutoValue_LibraryVersion libraryVersion = new AutoValue_LibraryVersion(libraryName, version);
        b_2.a_2 builder = b_2.a(LibraryVersion.class);
        builder.e = 1;
        builder.f = new a_2(libraryVersion);
        return builder.b();
    }

    public static b_2<?> createWithContext(String libraryName, VersionResolver<Context> versionResolver) {
        b_2.a_2 builder = b_2.a(LibraryVersion.class);
        builder.e = 1;
        builder.a(k_2.b(Context.class));
        builder.f = new ContextLibraryVersionComponent(libraryName, versionResolver);
        return builder.b();
    }

    public interface VersionResolver<T> {
        String resolveVersion(Context context);
    }
}
