/*
 * Write-only body carrying a preferred store number, set through its single setter; there is no
 * getter.
 */
package com.talterel.mobile.common.access.nephos.model.storedetails;

public class StoreDetails {
    private String preferredStoreNumber;

    public void setPreferredStoreNumber(String preferredStoreNumber) {
        this.preferredStoreNumber = preferredStoreNumber;
    }
}
