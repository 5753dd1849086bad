/*
 * Holds three independent boolean flags, each with a plain getter and setter and each false on a
 * new instance. No method reads one flag to set another.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class PtConfig {

    private boolean showUnitOfMeasure;
    private boolean useBopis;
    private boolean useSilentAtc;

    public boolean isUseSilentAtc() {
        return useSilentAtc;
    }

    public void setUseSilentAtc(boolean useSilentAtc) {
        this.useSilentAtc = useSilentAtc;
    }

    public boolean isUseBopis() {
        return useBopis;
    }

    public void setUseBopis(boolean useBopis) {
        this.useBopis = useBopis;
    }

    public boolean isShowUnitOfMeasure() {
        return showUnitOfMeasure;
    }

    public void setShowUnitOfMeasure(boolean showUnitOfMeasure) {
        this.showUnitOfMeasure = showUnitOfMeasure;
    }
}
