/* Stand-in for the mParticle SDK's deep link listener (see MParticle). */
package com.mparticle;

public interface DeepLinkListener {

    void onResult(DeepLinkResult result);

    void onError(DeepLinkError error);
}
