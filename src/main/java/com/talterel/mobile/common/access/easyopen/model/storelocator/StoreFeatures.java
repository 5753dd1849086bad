/*
 * Describes one store feature: a name, a loosely typed sort order, label and tooltip, plus an open
 * map that collects extra named values one pair at a time.
 */
package com.talterel.mobile.common.access.easyopen.model.storelocator;

import java.util.HashMap;
import java.util.Map;

public class StoreFeatures {

        private String featureName;
        /**
         * These Object fields keep whatever type was set, so callers must check it before use.
         */
        private Object featureSortOrder;
        private Object featureLabel;
        private Object featureTooltip;
        /**
         * Starts empty and is never replaced, so it is never null.
         */
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }

        public Object getFeatureSortOrder() {
            return featureSortOrder;
        }

        public void setFeatureSortOrder(Object featureSortOrder) {
            this.featureSortOrder = featureSortOrder;
        }

        public Object getFeatureLabel() {
            return featureLabel;
        }

        public void setFeatureLabel(Object featureLabel) {
            this.featureLabel = featureLabel;
        }

        public Object getFeatureTooltip() {
            return featureTooltip;
        }

        public void setFeatureTooltip(Object featureTooltip) {
            this.featureTooltip = featureTooltip;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        /**
         * Adds or overwrites one entry, so a repeated name keeps only the last value;
         * getAdditionalProperties returns this same live map, so edits there change it too.
         */
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }
}
