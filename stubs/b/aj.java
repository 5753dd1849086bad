/*
 * Stand-in for OkHttp 3's client under the short name the profiling code's second connection class
 * uses (b.aj): hands on to the served OkHttp 2.7.5, which does the same work.
 */
package b;

import com.squareup.okhttp.OkHttpClient;

public class aj {

    private final OkHttpClient client = new OkHttpClient();

    public f newCall(ao request) {
        return new f(client.newCall(request.request));
    }
}
