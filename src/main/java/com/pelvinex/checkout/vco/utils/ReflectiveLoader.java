package com.pelvinex.checkout.vco.utils;

/**
 * Loads a class of the application by name.
 */
public final class ReflectiveLoader {

    private ReflectiveLoader() {
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }
}
