/* Stand-in for the mParticle SDK's deep link result (see MParticle). */
package com.mparticle;

public class DeepLinkResult {

    private final String link;

    public DeepLinkResult(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
