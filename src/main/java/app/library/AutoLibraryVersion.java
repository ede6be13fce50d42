/*
 * An immutable name and version pair. The constructor rejects a null for either field with
 * NullPointerException, and equality accepts any LibraryVersion whose accessors return equal
 * values.
 */
package app.library;

final class AutoLibraryVersion extends LibraryVersion {

    private final String libraryName;
    private final String version;

    @Override
    public String libraryName() {
        return this.libraryName;
    }

    @Override
    public String version() {
        return this.version;
    }

    AutoLibraryVersion(String libraryName, String version) {
        // libraryName is checked first, so when both are null the message is "Null libraryName".
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison goes through the other object's accessors, so any LibraryVersion subclass
        // with the same two strings counts as equal.
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName()) && this.version.equals(libraryVersion.version())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Mixes both hashes with the constant 1000003; the int multiplication can overflow and
        // wraps silently.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
