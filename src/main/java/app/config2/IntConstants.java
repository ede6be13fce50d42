/*
 * A stateless holder whose static getter always returns the fixed value 60.
 */
package app.config2;

public final class IntConstants {

    public static final IntConstants INSTANCE = new IntConstants();

    public static final int getConstant() {
        return 60;
    }

    private IntConstants() {
    }
}
