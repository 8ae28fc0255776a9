/*
 * Accepts only directories whose bare name, not the full path, matches the regex. Regular files
 * are rejected whatever they are called.
 */
package app.content.serializers;

import kotlin.text.Regex;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoryNameFilter implements FileFilter {
    public final Regex nameMatcher;

    public DirectoryNameFilter(Regex regex) {
        this.nameMatcher = regex;
    }

    @Override
    public final boolean accept(File file) {
        if (file.isDirectory()) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // matches needs the whole name to match, so a regex v1 rejects a directory named
            // v1-old.
            if (this.nameMatcher.matches(name)) {
                return true;
            }
        }
        return false;
    }
}
