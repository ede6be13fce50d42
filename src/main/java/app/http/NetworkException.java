/*
 * Final IOException subtype with no extra state, so catch blocks can tell it apart by type alone.
 */
package app.http;

import java.io.IOException;

public final class NetworkException extends IOException {
}
