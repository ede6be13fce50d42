/*
 * Declares a byte source that is also a ReadableByteChannel. It offers typed readers (readByte,
 * readInt, readLong, readShort, readFully), skip, peek returning another h_2, Buffer access
 * through b() and d(), and several short-named methods.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface h_2 extends Source, ReadableByteChannel {
    String A(long byteCount) throws EOFException;

    boolean F(long offset, ByteString bytes);

    String G(Charset charset);

    ByteString J() throws EOFException;

    String N() throws EOFException;

    byte[] Q(long byteCount);

    long V(Sink sink);

    void Z(long byteCount);

    Buffer b();

    Buffer d();

    long d0() throws EOFException;

    boolean f(long byteCount);

    InputStream f0();

    int g0(Options options);

    ByteString m(long byteCount) throws EOFException;

    h_2 peek();

    byte[] q();

    boolean r();

    byte readByte();

    /**
     * readFully, readLong and readShort are declared to throw EOFException, as are several
     * short-named readers; readByte, readInt and skip declare no checked exception.
     */
    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    void skip(long byteCount);

    void v(Buffer sink, long byteCount) throws EOFException;

    long x() throws EOFException;
}
