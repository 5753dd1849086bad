/* Stand-in for okio's GzipSink under the short name the profiling code uses (c.l): okio 1.6.0's GzipSink. */
package c;

import okio.GzipSink;

public class l {

    final GzipSink gzip;

    /** Compresses what is written to it into the sink. */
    public l(e sink) {
        gzip = new GzipSink(sink.sink);
    }
}
