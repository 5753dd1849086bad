/* Stand-in for OkHttp 3's ResponseBody under the short name the profiling code uses (b.as): OkHttp 2.7.5's. */
package b;

import java.io.IOException;
import java.io.InputStream;

import com.squareup.okhttp.ResponseBody;

public class as {

    private final ResponseBody body;

    as(ResponseBody body) {
        this.body = body;
    }

    /** byteStream */
    public InputStream oH() throws IOException {
        return body.byteStream();
    }

    /** close: OkHttp 3's does not throw. */
    public void close() {
        try {
            body.close();
        } catch (IOException e) {
            // already closed or broken: nothing left to release
        }
    }
}
