/*
 * Wraps a LibraryVersion built either from two fixed strings or from a version that a
 * VersionExtractor reads from a Context.
 */
package app.library;

import android.content.Context;

import b6.q_2;

public abstract class LibraryVersionComponents {
    public static b6.d_2 staticVersionComponent(String str, String str2) {
        return b6.d_2.i(LibraryVersion.create(str, str2), LibraryVersion.class);
    }

    public static b6.d_2 contextVersionComponent(final String str, final VersionExtractor versionExtractor) {
        return b6.d_2.j(LibraryVersion.class).b(q_2.i(Context.class)).f(e_22 -> createContextVersion(str, versionExtractor, e_22)).d();
    }

    /**
     * This runs when the lambda is invoked, not when contextVersionComponent is called. A null
     * extracted version makes create throw NullPointerException.
     */
    private static LibraryVersion createContextVersion(String str, VersionExtractor versionExtractor, b6.e_2 e_22) {
        return LibraryVersion.create(str, versionExtractor.extractVersion((Context) e_22.a(Context.class)));
    }

    public static interface VersionExtractor {
        String extractVersion(Object context);
    }
}
