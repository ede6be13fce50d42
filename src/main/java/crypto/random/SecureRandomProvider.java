/*
 * Lazily creates one process-wide CryptoProvider backed by a CryptoDelegate and a
 * PatchedSecureRandom; getInstance is synchronized, so concurrent first calls still create a
 * single instance.
 */
package crypto.random;

import crypto.base.CryptoProvider;
import crypto.delegate.CryptoDelegate;

public class SecureRandomProvider extends CryptoProvider {

    private static SecureRandomProvider instance;

    private SecureRandomProvider() {
        super(new CryptoDelegate(),
                new PatchedSecureRandom());
    }

    public static synchronized SecureRandomProvider getInstance() {
        if (instance == null) {
            instance = new SecureRandomProvider();
        }

        return instance;
    }
}
