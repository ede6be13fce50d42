/*
 * Reports whether it is available and produces a RawResponse for an HttpRequest, possibly throwing
 * IOException.
 */
package app.http;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ResponseSource {

    boolean isAvailable();

    RawResponse proceed(@NonNull HttpRequest request)
            throws IOException;
}
