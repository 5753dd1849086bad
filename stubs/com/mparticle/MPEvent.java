/* Stand-in for the mParticle SDK's event (see MParticle): keeps its name, type and info. */
package com.mparticle;

import java.util.Map;

/**
 * Name, type and info are public fields here; mParticle's MPEvent keeps them private behind
 * getters.
 */
public class MPEvent {

    public final String name;
    public final MParticle.EventType type;
    public final Map<String, String> info;

    MPEvent(Builder builder) {
        name = builder.name;
        type = builder.type;
        info = builder.info;
    }

    public static class Builder {
        private final String name;
        private final MParticle.EventType type;
        private Map<String, String> info;

        public Builder(String name, MParticle.EventType type) {
            this.name = name;
            this.type = type;
        }

        public Builder info(Map<String, String> info) {
            this.info = info;
            return this;
        }

        public MPEvent build() {
            return new MPEvent(this);
        }
    }
}
