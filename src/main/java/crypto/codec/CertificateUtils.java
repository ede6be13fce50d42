package crypto.codec;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateUtils {

    /**
     * Safely parses a X.509 certificate.
     *
     * @param derEncoded The Distinguished Encoding Rule (DER) representation of
     *                   the X.509 certificate. May be {@code null}.
     *
     * @return The X.509 certificate, {@code null} if the input is empty or
     *         parsing failed.
     */
    public static X509Certificate parseCertificate(final byte[] derEncoded) {

        try {
            // Null or empty input returns null before any factory is created.
            if (derEncoded == null || derEncoded.length == 0)
                return null;

            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            Certificate certificate = factory.generateCertificate(new ByteArrayInputStream(derEncoded));

            if (certificate instanceof X509Certificate)
                return (X509Certificate) certificate;

            // This exception is caught below, so a certificate that is not X.509 also yields null.
            throw new CertificateException("Not a X.509 certificate: " + certificate.getType());

        } catch (CertificateException exception) {

            // Only CertificateException is caught. Callers cannot tell a parse failure from empty
            // input.
            return null;
        }
    }
}
