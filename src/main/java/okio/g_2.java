/*
 * Declares a byte sink that is also a WritableByteChannel. write, writeByte, writeInt, writeShort
 * and several short-named methods return g_2, while b() and d() return a Buffer.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface g_2 extends Sink, WritableByteChannel {
    g_2 D(String string);

    long H(Source source);

    g_2 I(long value);

    g_2 T(ByteString byteString);

    Buffer b();

    g_2 b0(long value);

    Buffer d();

    @Override
    void flush() throws IOException;

    g_2 n();

    g_2 w();

    g_2 write(byte[] source);

    g_2 write(byte[] source, int offset, int byteCount);

    g_2 writeByte(int value);

    g_2 writeInt(int value);

    g_2 writeShort(int value);
}
