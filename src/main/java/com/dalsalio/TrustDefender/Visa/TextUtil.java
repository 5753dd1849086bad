/*
 * String helpers for hashing, hex output, masked encoding, URL encoding, query parsing, splitting,
 * joining and sanitizing. Several methods first check whether the NativeGatherer singleton's state
 * is running and, if so, delegate to it, falling back to JDK code otherwise. The two MessageDigest
 * instances are shared by all threads, so each use locks the instance around update, digest and
 * reset. Empty or null inputs mostly yield an empty string rather than an exception.
 */
package com.dalsalio.TrustDefender.Visa;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

class TextUtil {
    private static final String TAG = ErrorReporter.getTag(TextUtil.class);
    /**
     * Lower-case digits, so all hex output here is lower case.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final Pattern pattern = Pattern.compile("");
    private static final MessageDigest sha1Digest;
    private static final MessageDigest digest;

    static {
        MessageDigest hashInstance = null;
        ErrorReporter.trace();
        MessageDigest sha1Instance = null;
        try {
            // If SHA-1 is unavailable the field stays null, and sha1 and hashFile then return an
            // empty string.
            sha1Instance = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
        }
        sha1Digest = sha1Instance;
        // The second digest is only needed when the native implementation is not in use.
        if (!NativeGatherer.getInstance().state.running) {
            ErrorReporter.trace();
            try {
                hashInstance = MessageDigest.getInstance("");
            } catch (NoSuchAlgorithmException e) {
            }
        }
        digest = hashInstance;
    }

    /**
     * Without the native path, the value is URL-encoded as UTF-8, and null is returned if that
     * encoding is rejected.
     */
    static String urlEncode(String value) throws InterruptedException {
        if (NativeGatherer.getInstance().state.running) {
            return NativeGatherer.getInstance().urlEncode(value);
        }
        String encoded = null;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    static String hash(String value) throws InterruptedException {
        if (value == null || value.isEmpty()) {
            return "";
        }
        // A null result from the native side is mapped to an empty string, so callers never
        // receive null.
        if (NativeGatherer.getInstance().state.running) {
            String result = NativeGatherer.getInstance().hash(value);
            return result == null ? "" : result;
        } else if (digest != null) {
            String hex;
            // The lock keeps update, digest and reset from interleaving between threads, and the
            // reset leaves the shared instance clean for the next caller.
            synchronized (digest) {
                digest.update(value.getBytes());
                byte[] hashBytes = TextUtil.digest.digest();
                TextUtil.digest.reset();
                hex = toHex(hashBytes);
            }
            return hex;
        } else {
            return "";
        }
    }

    private static String sha1(String value) throws InterruptedException {
        if (value == null || value.isEmpty()) {
            return "";
        }
        if (NativeGatherer.getInstance().state.running) {
            String result = NativeGatherer.getInstance().sha1(value);
            return result == null ? "" : result;
        } else if (sha1Digest == null) {
            return "";
        } else {
            String hex;
            synchronized (sha1Digest) {
                sha1Digest.update(value.getBytes());
                byte[] hashBytes = sha1Digest.digest();
                sha1Digest.reset();
                hex = toHex(hashBytes);
            }
            return hex;
        }
    }

    /**
     * Unlike the string hashes, this never delegates to the native side. A path that is missing or
     * cannot be opened yields an empty string.
     */
    static String hashFile(String path) {
        if (isEmpty(path)) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
        }
        if (sha1Digest == null || fileInputStream == null) {
            return "";
        }
        byte[] hashBytes;
        byte[] buffer = new byte[4096];
        // The whole file is fed to the shared SHA-1 instance in 4096-byte chunks under its lock,
        // so a concurrent sha1 call waits rather than mixing bytes in.
        synchronized (sha1Digest) {
            // A read error ends the loop; whatever was read so far is still hashed.
            try {
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sha1Digest.update(buffer, 0, read);
                }
            } catch (IOException e) {
            } catch (Throwable th) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
                // Any other failure closes the stream before it propagates.
                throw th;
            }
            try {
                fileInputStream.close();
            } catch (IOException e) {
            }
            hashBytes = sha1Digest.digest();
            sha1Digest.reset();
        }
        return toHex(hashBytes);
    }

    /**
     * Writes two characters per byte, high nibble first; for example, byte -1 becomes 255 and
     * gives "ff", and byte 10 gives "0a".
     */
    private static String toHex(byte[] bytes) {
        char[] chars = new char[(bytes.length << 1)];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 255;
            chars[i << 1] = HEX_DIGITS[value >>> 4];
            chars[(i << 1) + 1] = HEX_DIGITS[value & 15];
        }
        return new String(chars);
    }

    // Prefixes the value with its length and masks every byte with the cycling key.
    static String xorEncode(String value, String key) throws InterruptedException {
        if (NativeGatherer.getInstance().state.running) {
            return NativeGatherer.getInstance().xorEncode(value, key);
        }
        // For "abc" the prefix is "3", so the output holds 4 bytes, or 8 hex characters.
        String lengthPrefix = value.length() + "";
        byte[] out = new byte[(value.length() + lengthPrefix.length())];
        int keyLength = key.length();
        int outIndex = 0;
        int keyIndex = 0;
        for (int i = 0; i < lengthPrefix.length(); i++) {
            // The key mask is key byte AND 10, so only bits 1 and 3 of each output byte can differ
            // from the input. keyIndex carries on from the prefix into the value, wrapping at the
            // key length.
            out[outIndex + 0] = (byte) (((byte) lengthPrefix.charAt(i)) ^ (((byte) key.charAt(keyIndex)) & 10));
            keyIndex++;
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            outIndex++;
        }
        for (int i = 0; i < value.length(); i++) {
            out[outIndex + 0] = (byte) (((byte) value.charAt(i)) ^ (((byte) key.charAt(keyIndex)) & 10));
            keyIndex++;
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            outIndex++;
        }
        return toHex(out);
    }

    static String randomId() throws InterruptedException {
        // The fallback gives 32 lower-case hex characters: a random UUID with its dashes removed.
        return NativeGatherer.getInstance().state.running ? NativeGatherer.getInstance().randomId() : UUID.randomUUID().toString().toLowerCase(Locale.US).replaceAll("-", "");
    }

    /**
     * Empty pieces are dropped. For example, split("a,,b,", ",") adds "a", skips the empty piece
     * at index 0, adds "b", and leaves an empty remainder that is not added, giving [a, b].
     */
    static List<String> split(String value, String separator) {
        List<String> parts = new ArrayList<>();
        while (true) {
            int indexOf = value.indexOf(separator);
            if (indexOf == -1) {
                break;
            }
            if (indexOf > 0) {
                parts.add(value.substring(0, indexOf));
            }
            value = value.substring(separator.length() + indexOf);
        }
        if (!value.isEmpty()) {
            parts.add(value);
        }
        return parts;
    }

    /**
     * A pair without '=' maps to an empty value. A repeated key keeps its first position but takes
     * the last value, so "a=1&b&a=2" gives {a=2, b=""}.
     */
    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : split(query, "&")) {
            int indexOf = pair.indexOf("=");
            try {
                if (indexOf == -1) {
                    params.put(URLDecoder.decode(pair, "UTF-8"), "");
                } else {
                    params.put(URLDecoder.decode(pair.substring(0, indexOf), "UTF-8"), URLDecoder.decode(pair.substring(indexOf + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
        return params;
    }

    static String join(List<String> list, String separator) {
        return joinOptionalTrailing(list, separator, false);
    }

    /**
     * Empty items are skipped, so separators never double. For example, [x, "", y] with "," and
     * trailing true gives "x,y,", while an all-empty list gives "" even with trailing set.
     */
    static String joinOptionalTrailing(List<String> list, String separator, boolean trailing) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : list) {
            if (!item.isEmpty()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(item);
            }
        }
        if (trailing && stringBuilder.length() > 0) {
            stringBuilder.append(separator);
        }
        return stringBuilder.toString();
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    // Keeps at most 128 characters from [0-9a-z_/-], lower-casing A-Z and dropping the rest.
    static String sanitize(String value) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        for (int i = 0; i < value.length() && count < 128; i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9') || ((c >= 'a' && c <= 'z') || c == '_' || c == '/' || c == '-')) {
                stringBuilder.append(c);
                count++;
            } else if (c >= 'A' && c <= 'Z') {
                stringBuilder.append(Character.toLowerCase(c));
                count++;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * An interrupt while delegating to the native side is turned into an empty string.
     */
    static String sha1Safe(String value) {
        if (isNotEmpty(value)) {
            try {
                return sha1(value);
            } catch (InterruptedException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * The key is stored only for a non-empty result, so an empty value, hashed or not, leaves the
     * map unchanged.
     */
    static void putHashed(String value, boolean hash, String key, Map<String, String> map) {
        if (hash) {
            value = sha1Safe(value);
        }
        if (isNotEmpty(value)) {
            map.put(key, value);
        }
    }

    static String toEscapedString(String value) {
        if (isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        byte[] bytes = value.getBytes(Charset.forName("UTF8"));
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so every byte of a multi-byte UTF-8 character is negative and
            // takes the first branch. Printable ASCII is appended as a char.
            if (bytes[i] < 32 || bytes[i] > 127) {
                stringBuilder.append("").append(String.format("", bytes[i]));
            } else {
                stringBuilder.append((char) bytes[i]);
            }
        }
        return stringBuilder.toString();
    }

    static boolean isMatching(String value) {
        return isNotEmpty(value) && pattern.matcher(value).find();
    }
}
