/* Stand-in for OkHttp's ResponseBody under the short name the profiling code uses (com.b.a.ai): OkHttp 2.7.5's. */
package com.b.a;

import java.io.IOException;
import java.io.InputStream;

import com.squareup.okhttp.ResponseBody;

public class ai {

    private final ResponseBody body;

    ai(ResponseBody body) {
        this.body = body;
    }

    /** byteStream */
    public InputStream oH() throws IOException {
        return body.byteStream();
    }

    public void close() throws IOException {
        body.close();
    }
}
