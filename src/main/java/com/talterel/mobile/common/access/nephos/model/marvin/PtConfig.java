/*
 * Holds three boolean product options; with no setters or constructor, each stays false unless its
 * private field is written.
 */
package com.talterel.mobile.common.access.nephos.model.marvin;

public class PtConfig {

    private boolean useBopis;
    private boolean useSilentAtc;
    private boolean showUnitOfMeasure;

    public boolean isUseBopis() {
        return useBopis;
    }

    public boolean isUseSilentAtc() {
        return useSilentAtc;
    }

    public boolean isShowUnitOfMeasure() {
        return showUnitOfMeasure;
    }
}
