package app.media.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** A basic {@link DataRewinder} for {@link ByteBuffer}s. */
public class ByteBufferRewinder implements DataRewinder {
  private final ByteBuffer buffer;

  /**
   * Keeps the caller's buffer without copying. Rewinding resets only its position, so the limit
   * and contents stay as the caller left them.
   */
  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /** Rewinds the {@link ByteBuffer} and returns it. */
  @Override
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  /** Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s. */
  public static class ByteBufferRewinderFactory implements DataRewinder.Factory {

    @Override
    public Class getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder build(Object data) {
      // The cast is unchecked. This factory only handles data of the class that getDataClass()
      // reports.
      return createRewinder((ByteBuffer) data);
    }

    public DataRewinder createRewinder(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}
