/* Stand-in for OkHttp 3's Call under the short name the profiling code uses (b.f): OkHttp 2.7.5's Call. */
package b;

import java.io.IOException;

import com.squareup.okhttp.Call;

public class f {

    private final Call call;

    f(Call call) {
        this.call = call;
    }

    /** execute */
    public ar wg() throws IOException {
        return new ar(call.execute());
    }

    public void cancel() {
        call.cancel();
    }
}
