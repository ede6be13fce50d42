/*
 * Builds a user-agent string of name/version tokens separated by spaces. Libraries from the
 * injected set are formatted once, in the constructor. Each getUserAgent call then appends the
 * registry's libraries as they stand at that moment, so versions registered later still appear.
 */
package app.library;

import b6.q_2;

import java.util.Iterator;
import java.util.Set;

public class LibraryUserAgentProvider implements UserAgentProvider {
    private final String baseAgent;
    private final LibraryVersionRegistry registry;

    LibraryUserAgentProvider(Set set, LibraryVersionRegistry registry) {
        this.baseAgent = formatLibraries(set);
        this.registry = registry;
    }

    public static b6.d_2 component() {
        return b6.d_2.c(UserAgentProvider.class).b(q_2.j(LibraryVersion.class)).f(e -> LibraryUserAgentProvider.createInstance(e)).d();
    }

    /**
     * Takes the set that e_22.d returns for LibraryVersion.class, plus the registry from
     * getInstance.
     */
    private static UserAgentProvider createInstance(b6.e_2 e_22) {
        return new LibraryUserAgentProvider(e_22.d(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }

    /**
     * Tokens follow the set's iteration order: libraries a at version 1 and b at version 2 give
     * "a/1 b/2", and an empty set gives an empty string.
     */
    private static String formatLibraries(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName());
            sb.append('/');
            sb.append(libraryVersion.version());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        if (this.registry.getLibraries().isEmpty()) {
            return this.baseAgent;
        }
        return this.baseAgent + ' ' + formatLibraries(this.registry.getLibraries());
    }
}
