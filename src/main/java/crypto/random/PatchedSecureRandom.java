package crypto.random;

import java.security.SecureRandom;

/**
 * A java.security.SecureRandom that applies SecureRandomFix before producing bytes
 */
public class PatchedSecureRandom extends SecureRandom {

    @Override
    public synchronized void nextBytes(byte[] bytes) {
        SecureRandomFix.apply();
        super.nextBytes(bytes);
    }
}
