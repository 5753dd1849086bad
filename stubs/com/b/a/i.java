/* Stand-in for OkHttp's Call under the short name the profiling code uses (com.b.a.i): OkHttp 2.7.5's Call. */
package com.b.a;

import java.io.IOException;

import com.squareup.okhttp.Call;

public class i {

    private final Call call;

    i(Call call) {
        this.call = call;
    }

    /** execute */
    public ah oc() throws IOException {
        return new ah(call.execute());
    }

    public void cancel() {
        call.cancel();
    }
}
