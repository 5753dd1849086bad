// Stands for com.google.gson.JsonParser under its obfuscated name; hands on to Gson.
package com.google.b;
public class q {
    /** parse */
    public static l a(java.io.Reader json) {
        return l.wrap(com.google.gson.JsonParser.parseReader(json));
    }
}
