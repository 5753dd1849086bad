/*
 * Wraps android.os.StatFs through reflection. The class and its int and long block accessors are
 * looked up once at class load, so the code still runs where some of them are absent. The
 * constructor builds a StatFs for a path, and getBlockSize returns its block size, or 0 when
 * neither accessor yields a value.
 */
package com.dalsalio.TrustDefender.Visa;

import java.lang.reflect.Method;

class StatFsWrapper extends ReflectionBase {
    private static final String TAG = ErrorReporter.getTag(StatFsWrapper.class);
    private static final Class<?> statFsClass = findClass("android.os.StatFs");
    private static final Method getBlockSizeMethod = findMethod(statFsClass, "getBlockSize", new Class[0]);
    private static final Method getBlockSizeLongMethod = findMethod(statFsClass, "getBlockSizeLong", new Class[0]);
    static final Method getAvailableBlocksMethod = findMethod(statFsClass, "getAvailableBlocks", new Class[0]);
    static final Method getAvailableBlocksLongMethod = findMethod(statFsClass, "getAvailableBlocksLong", new Class[0]);
    static final Method getBlockCountMethod = findMethod(statFsClass, "getBlockCount", new Class[0]);
    static final Method getBlockCountLongMethod = findMethod(statFsClass, "getBlockCountLong", new Class[0]);
    /**
     * Stays null when the StatFs class cannot be found; getBlockSize then passes that null target
     * to invoke.
     */
    final Object statFs;

    public StatFsWrapper(String path) {
        if (statFsClass == null) {
            statFs = null;
        } else {
            // The path is passed as the single String constructor argument.
            statFs = newInstance(statFsClass, new Class[]{String.class}, new Object[]{path});
        }
    }

    // Prefers the long variant and falls back to the int one on older platforms.
    public final long getBlockSize() {
        if (getBlockSizeLongMethod != null) {
            Long blockSize = (Long) invoke(statFs, getBlockSizeLongMethod);
            if (blockSize != null) {
                return blockSize.longValue();
            }
        }
        if (getBlockSizeMethod != null) {
            Integer blockSize = (Integer) invoke(statFs, getBlockSizeMethod);
            if (blockSize != null) {
                // The int result is widened to long, so a block size of 4096 is returned as 4096.
                return blockSize.intValue();
            }
        }
        return 0;
    }
}
