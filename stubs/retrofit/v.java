// Stands for retrofit.ResponseCallback under its shrunk name: jt() is success with the body
// ignored. It hands on to the served retrofit 1.9's ResponseCallback.
package retrofit;

import retrofit.client.Response;

public abstract class v extends ResponseCallback {
    /** success */
    public abstract void jt();

    @Override
    public void success(Response response) {
        jt();
    }
}
