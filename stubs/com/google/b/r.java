// Stands for com.google.gson.JsonPrimitive under its obfuscated name.
package com.google.b;
public class r extends l {
    private final com.google.gson.JsonPrimitive primitive;

    public r(String value) {
        this(new com.google.gson.JsonPrimitive(value));
    }

    r(com.google.gson.JsonPrimitive primitive) {
        this.primitive = primitive;
    }

    @Override
    com.google.gson.JsonElement element() {
        return primitive;
    }
}
