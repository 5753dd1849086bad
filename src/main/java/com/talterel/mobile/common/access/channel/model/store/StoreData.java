/*
 * One store result: a distance value paired with that store's details object.
 */
package com.talterel.mobile.common.access.channel.model.store;

public class StoreData {

    private double dis;
    private Obj obj;

    public double getDis() {
        return dis;
    }

    public Obj getObj() {
        return obj;
    }
}
