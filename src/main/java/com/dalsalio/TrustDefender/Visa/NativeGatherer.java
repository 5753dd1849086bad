package com.dalsalio.TrustDefender.Visa;

/**
 * The library's native side: hashing, encoding and file checksums done by a native library built for
 * the device's processor. No such library is part of this build, so its state never runs and its
 * options stay disabled: every caller takes its own Java path, and the native methods are not called.
 */
final class NativeGatherer {
    private static final NativeGatherer INSTANCE = new NativeGatherer();

    /** Running once the native library is loaded. */
    final ProbeState state = new ProbeState();
    final Options options = new Options();

    static final class Options {
        /** Whether the native file checksums are used. */
        volatile boolean enabled = false;
    }

    private NativeGatherer() {
    }

    static NativeGatherer getInstance() {
        return INSTANCE;
    }

    native String urlEncode(String value);

    native String hash(String value);

    native String sha1(String value);

    native String xorEncode(String value, String key);

    native String randomId();

    native String md5(String path);
}
