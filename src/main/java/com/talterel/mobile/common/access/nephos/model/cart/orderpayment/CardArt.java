/*
 * Read-only image file name with an integer height and width; there are no setters or constructor,
 * so the fields stay null and 0 unless filled from outside.
 */
package com.talterel.mobile.common.access.nephos.model.cart.orderpayment;

public class CardArt {

    private String baseImageFileName;

    private int height;

    private int width;

    public String getBaseImageFileName() {
        return baseImageFileName;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
