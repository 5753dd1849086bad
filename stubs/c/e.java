/*
 * Stand-in for okio's BufferedSink under the short name the profiling code uses (c.e): hands on to
 * okio 1.6.0 (served with OkHttp 2.7.5).
 */
package c;

import java.io.IOException;

import okio.BufferedSink;

public class e {

    /** The okio sink written to; the OkHttp stand-ins hand it to and take it from OkHttp. */
    public final BufferedSink sink;

    public e(BufferedSink sink) {
        this.sink = sink;
    }

    /** Writes the bytes (write). */
    public e l(f byteString) throws IOException {
        sink.write(byteString.bytes);
        return this;
    }

    public void close() throws IOException {
        sink.close();
    }
}
