// Stands for com.google.gson.JsonElement under its obfuscated name: holds a Gson element.
package com.google.b;
public abstract class l {
    abstract com.google.gson.JsonElement element();

    @Override
    public String toString() {
        return element().toString();
    }

    static l wrap(com.google.gson.JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return n.bpJ;
        }
        if (e.isJsonObject()) {
            return new o(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            j array = new j();
            for (com.google.gson.JsonElement item : e.getAsJsonArray()) {
                array.elements.add(wrap(item));
            }
            return array;
        }
        return new r(e.getAsJsonPrimitive());
    }
}
