/*
 * Holds one integer string resource identifier as a compile-time constant.
 */
package res.ids;

public abstract class StringIds {
    public static final int stringId = 2132017932;
}
