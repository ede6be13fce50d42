/*
 * Converts a RawResponse into an untyped Object result.
 */
package app.http;

import androidx.annotation.NonNull;

public interface ResponseReader {
    Object read(@NonNull RawResponse response);
}
