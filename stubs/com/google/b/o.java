// Stands for com.google.gson.JsonObject under its obfuscated name; hands on to Gson.
package com.google.b;
public class o extends l {
    private final com.google.gson.JsonObject object;

    o(com.google.gson.JsonObject object) {
        this.object = object;
    }

    @Override
    com.google.gson.JsonElement element() {
        return object;
    }

    /** remove */
    public l bB(String property) {
        com.google.gson.JsonElement removed = object.remove(property);
        return removed == null ? null : wrap(removed);
    }
}
