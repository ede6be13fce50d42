/*
 * An IOException that carries only a caller-supplied message and no cause.
 */
package app.errors;

import java.io.IOException;

public class MessageIOException extends IOException {
  public MessageIOException(String message) {
    super(message);
  }
}
