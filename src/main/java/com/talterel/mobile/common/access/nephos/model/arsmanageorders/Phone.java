/*
 * Holds one phone number as a public string that can also be read through getNumber.
 */
package com.talterel.mobile.common.access.nephos.model.arsmanageorders;

public class Phone {
    public String number;

    public String getNumber() {
        return number;
    }
}
