/*
 * Stand-in for okio's Buffer under the short name the profiling code uses (c.d): an in-memory sink;
 * hands on to okio 1.6.0's Buffer.
 */
package c;

import okio.Buffer;

public class d extends e {

    public d() {
        super(new Buffer());
    }

    public long size() {
        return ((Buffer) sink).size();
    }

    /** The bytes written so far, left in the buffer (snapshot). */
    public f xP() {
        return new f(((Buffer) sink).snapshot());
    }
}
