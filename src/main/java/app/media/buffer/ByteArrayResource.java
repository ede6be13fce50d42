/*
 * Wraps a byte array as a Glide Resource whose size is the array length. The array, which the
 * constructor rejects if null, is handed out as-is, and recycling does nothing.
 */
package app.media.buffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource {
  private final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    this.bytes = Preconditions.checkNotNull(bytes);
  }

  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public void recycle() {
    // Nothing to do.
  }

  @Override
  public Class getResourceClass() {
    return byte[].class;
  }

  @Override
  public byte[] get() {
    return bytes;
  }
}
