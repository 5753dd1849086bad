// Stands for com.google.gson.JsonNull under its obfuscated name.
package com.google.b;
public class n extends l {
    /** INSTANCE */
    public static final n bpJ = new n();

    @Override
    com.google.gson.JsonElement element() {
        return com.google.gson.JsonNull.INSTANCE;
    }
}
