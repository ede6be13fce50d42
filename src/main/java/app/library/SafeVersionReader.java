/*
 * Returns g_2.s as a string, or null when that class is unavailable at runtime.
 */
package app.library;

import U8.g_2;

public abstract class SafeVersionReader {
    public static String readVersion() {
        try {
            return g_2.s.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}
