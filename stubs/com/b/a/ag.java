/*
 * Stand-in for OkHttp's RequestBody under the short name the profiling code uses (com.b.a.ag): a body
 * written here is handed to OkHttp 2.7.5 as its RequestBody, and OkHttp's bodies are read through it.
 */
package com.b.a;

import java.io.IOException;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;

public abstract class ag {

    /** contentType */
    public abstract aa nX();

    /** contentLength */
    public abstract long nY() throws IOException;

    /** writeTo */
    public abstract void a(c.e sink) throws IOException;

    RequestBody okHttp() {
        final ag body = this;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.nX() == null ? null : body.nX().type;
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

    static ag of(final RequestBody body) {
        return body == null ? null : new ag() {
            @Override
            public aa nX() {
                return body.contentType() == null ? null : new aa(body.contentType());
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
