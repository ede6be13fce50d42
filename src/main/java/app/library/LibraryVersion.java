/*
 * An abstract name and version pair; create returns an AutoLibraryVersion, which rejects nulls.
 */
package app.library;

abstract class LibraryVersion {
    public abstract String libraryName();

    public abstract String version();

    static LibraryVersion create(String str, String str2) {
        return new AutoLibraryVersion(str, str2);
    }
}
