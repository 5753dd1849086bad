package com.rallavan.collect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A collector of device values for its target: collect() puts each value under its key, then marks
 * the collector finished.
 */
abstract class BaseCollector {
    final Object target;
    final Map<String, String> values = new LinkedHashMap<>();
    volatile boolean finished = false;

    BaseCollector(Object target) {
        this.target = target;
    }

    /** The name the collector is shown by. */
    abstract String getName();

    /** The name the collector's values are sent under. */
    abstract String getInternalName();

    abstract void collect();

    final void putValue(String key, String value) {
        synchronized (values) {
            values.put(key, value);
        }
    }

    final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
