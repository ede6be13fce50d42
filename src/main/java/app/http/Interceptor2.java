/*
 * Declares three hooks: one on an outgoing HttpRequest (may throw IOException), one on an incoming
 * RawResponse, and one for a retry with a delay.
 */
package app.http;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Interceptor2 {

    void intercept(@androidx.annotation.NonNull HttpRequest request)
            throws IOException;

    void intercept(@NonNull RawResponse response);

    void retry(@NonNull HttpRequest request, double delay);
}
