/*
 * Holds three color identifiers as plain integer constants, with no behavior of its own.
 */
package app.ids;

/**
 * Declared abstract and given only static members, so it serves purely as a namespace and is not
 * instantiated directly.
 */
public abstract class ColorIds2 {
    /**
     * These are compile-time constants, so javac copies the literal into each class that reads
     * them; changing a value needs those callers rebuilt too.
     */
    public static final int firstColorId = 2131296256;
    public static final int secondColorId = 2131296257;
    public static final int thirdColorId = 2131296258;
}
