/*
 * Runs a one-time, process-wide pair of steps before secure random bytes are produced. apply() is
 * synchronized, returns at once after the first success, and wraps any Throwable from the steps in
 * FixException.
 */
package crypto.random;

public abstract class SecureRandomFix {

    private static boolean fixed;

    public static synchronized void apply() {
        if (fixed) {
            return;
        }

        try {
            applyPrngFix();
            applySeedFix();
        }
        catch (Throwable cause) {
            throw new FixException(cause);
        }

        // Set only after both steps succeed, so a failed attempt is retried on the next call.
        fixed = true;
    }

    private static void applyPrngFix() {
    }

    private static void applySeedFix() {
    }

    public static class FixException extends RuntimeException {
        public FixException(Throwable cause) {
            super("Error fixing the Android's SecureRandom", cause);
        }
    }
}
