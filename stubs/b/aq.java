/*
 * Stand-in for OkHttp 3's RequestBody under the short name the profiling code uses (b.aq): a body
 * written here is handed to OkHttp 2.7.5 as its RequestBody, and OkHttp's bodies are read through it.
 */
package b;

import java.io.IOException;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;

public abstract class aq {

    /** contentType */
    public abstract ag rq();

    /** contentLength */
    public abstract long nY() throws IOException;

    /** writeTo */
    public abstract void a(c.e sink) throws IOException;

    RequestBody okHttp() {
        final aq body = this;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.rq() == null ? null : body.rq().type;
            }

            @Override
            public long contentLength() throws IOException {
                return body.nY();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.a(new c.e(sink));
            }
        };
    }

    static aq of(final RequestBody body) {
        return body == null ? null : new aq() {
            @Override
            public ag rq() {
                return body.contentType() == null ? null : new ag(body.contentType());
            }

            @Override
            public long nY() throws IOException {
                return body.contentLength();
            }

            @Override
            public void a(c.e sink) throws IOException {
                body.writeTo(sink.sink);
            }
        };
    }
}
