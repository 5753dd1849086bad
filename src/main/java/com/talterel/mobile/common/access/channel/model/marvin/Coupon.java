/*
 * Read-only holder for a coupon's code, text and percent flag. It has no setters, so its fields
 * keep their defaults unless filled reflectively, as a JSON mapper does.
 */
package com.talterel.mobile.common.access.channel.model.marvin;

public class Coupon {

    private String code;
    private String text;
    private boolean percent;

    /**
     * 
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

    /**
     * 
     * @return
     *     The text
     */
    public String getText() {
        return text;
    }

    /**
     * 
     * @return
     *     The percent
     */
    public boolean getPercent() {
        return percent;
    }

}
