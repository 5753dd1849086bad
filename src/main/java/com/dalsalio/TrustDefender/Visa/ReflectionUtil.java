package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Field;

/**
 * The lookups of ReflectionBase under the name the platform helpers use.
 */
final class ReflectionUtil extends ReflectionBase {

    static Field findField(Class<?> type, String name) {
        return getField(type, name);
    }
}
