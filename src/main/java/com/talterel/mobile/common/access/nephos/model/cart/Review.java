/*
 * Holds a float rating and an int count, and both read 0 when absent.
 */
package com.talterel.mobile.common.access.nephos.model.cart;

public class Review {
    private float rating;
    private int count;

    public int getCount() {
        return count;
    }
    public float getRating() {
        return rating;
    }

}
