/* Stand-in for the Taplytics SDK's session info listener (see Taplytics). */
package com.taplytics.sdk;

import java.util.HashMap;

public interface SessionInfoRetrievedListener {

    void sessionInfoRetrieved(HashMap sessionInfo);

    void onError(HashMap error);
}
