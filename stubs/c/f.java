/* Stand-in for okio's ByteString under the short name the profiling code uses (c.f): okio 1.6.0's ByteString. */
package c;

import okio.ByteString;

public class f {

    final ByteString bytes;

    f(ByteString bytes) {
        this.bytes = bytes;
    }
}
