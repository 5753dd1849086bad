// Stands for com.google.gson.JsonArray under its obfuscated name.
package com.google.b;
public class j extends l {
    public final java.util.List<l> elements = new java.util.ArrayList<l>();

    @Override
    com.google.gson.JsonElement element() {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        for (l item : elements) {
            array.add(item.element());
        }
        return array;
    }
}
