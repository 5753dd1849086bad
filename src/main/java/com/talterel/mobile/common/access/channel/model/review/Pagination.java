/*
 * Holds a total count as an int, so it reads 0 when never set.
 */
package com.talterel.mobile.common.access.channel.model.review;

public class Pagination {
    private int total;

    public int getTotal() {
        return total;
    }
}
