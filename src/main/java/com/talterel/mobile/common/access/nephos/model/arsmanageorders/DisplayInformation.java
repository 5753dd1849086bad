/*
 * Exposes just a card's last four digits, as a string, through a single getter.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

public class DisplayInformation {
    private String lastFourDigit;

    public String getLastFourDigit() {
        return lastFourDigit;
    }
}
