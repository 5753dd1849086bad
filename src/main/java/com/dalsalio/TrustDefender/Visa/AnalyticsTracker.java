package com.dalsalio.TrustDefender.Visa;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values that a connection sends as request headers, in the order they were put. A value is
 * cut to the limit given for its name, else to defaultLimit unless that is 0.
 */
class AnalyticsTracker {
    int defaultLimit = 0;
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, Integer> limits = new HashMap<>();

    final void put(String name, String value) {
        values.put(name, value);
    }

    final void put(String name, String value, int limit) {
        values.put(name, value);
        limits.put(name, limit);
    }

    final Set<String> keySet() {
        return values.keySet();
    }

    final String get(String name) {
        return values.get(name);
    }

    final Integer limitFor(String name) {
        return limits.get(name);
    }
}
