/*
 * Read-only pair of a rebate form string and a whole-number amount; the amount stays 0 when unset.
 */
package com.talterel.mobile.common.access.channel.model.marvin;

public class Rebate {

    private String form;
    private int amount;

    /**
     * 
     * @return
     *     The form
     */
    public String getForm() {
        return form;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public int getAmount() {
        return amount;
    }

}
