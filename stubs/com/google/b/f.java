// Stands for com.google.gson.Gson under its obfuscated name; hands on to Gson.
package com.google.b;
public class f {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    /** toJson */
    public String ad(Object src) {
        return gson.toJson(src);
    }
}
