/* Stand-in for okio's Okio under the short name the profiling code uses (c.o): hands on to okio 1.6.0. */
package c;

import okio.Okio;

public final class o {

    private o() {
    }

    /** A buffered sink over the gzip sink (buffer). */
    public static e b(l sink) {
        return new e(Okio.buffer(sink.gzip));
    }
}
