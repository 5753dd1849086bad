/* Stand-in for the mParticle SDK's commerce event (see com.mparticle.MParticle). */
package com.mparticle.commerce;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommerceEvent {

    public final String action;
    public final List<Product> products = new ArrayList<Product>();
    public final List<Impression> impressions = new ArrayList<Impression>();
    public TransactionAttributes transactionAttributes;
    public Map<String, String> customAttributes;

    CommerceEvent(String action) {
        this.action = action;
    }

    public static class Builder {
        private final CommerceEvent event;

        public Builder(String action, Product product) {
            event = new CommerceEvent(action);
            if (product != null) {
                event.products.add(product);
            }
        }

        public Builder(Impression impression) {
            event = new CommerceEvent(null);
            event.impressions.add(impression);
        }

        public Builder products(List<Product> products) {
            event.products.addAll(products);
            return this;
        }

        public Builder transactionAttributes(TransactionAttributes attributes) {
            event.transactionAttributes = attributes;
            return this;
        }

        public Builder customAttributes(Map<String, String> attributes) {
            event.customAttributes = attributes;
            return this;
        }

        /**
         * Returns the builder's own event, so any later builder call still changes an event
         * already built; mParticle's build() makes a new event each time.
         */
        public CommerceEvent build() {
            return event;
        }
    }
}
