package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up platform classes and members by name, so that code built against a newer platform runs on
 * an older one: each lookup gives null when the class or member is absent, and a call through a null
 * member gives null instead of failing.
 */
class ReflectionBase {
    private static final String TAG = ErrorReporter.getTag(ReflectionBase.class);

    static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** The public method of that name and parameter types, or null. */
    static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        if (type == null) {
            return null;
        }
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    /** The public field of that name, or null. */
    static Field getField(Class<?> type, String name) {
        if (type == null) {
            return null;
        }
        try {
            return type.getField(name);
        } catch (NoSuchFieldException | SecurityException e) {
            return null;
        }
    }

    /** The method's result, or null when the method is null or the call fails. */
    static Object invoke(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            ErrorReporter.logUnexpected();
            return null;
        }
    }

    /** A new instance made by the constructor of those parameter types, or null. */
    static Object newInstance(Class<?> type, Class<?>[] parameterTypes, Object[] args) {
        try {
            Constructor<?> constructor = type.getConstructor(parameterTypes);
            return constructor.newInstance(args);
        } catch (Exception e) {
            ErrorReporter.logUnexpected();
            return null;
        }
    }
}
