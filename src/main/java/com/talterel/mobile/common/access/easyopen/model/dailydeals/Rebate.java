/*
 * Holds one rebate's type, numeric value, value text, document string and id. The value is a
 * primitive float, so an unset value reads as 0.0, and the text is not derived from it.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

public class Rebate {
    private String type;
    private float value;
    private String valueText;
    private String document;
    private String rebateId;

    public float getValue() {
        return this.value;
    }

    public String getType() {
        return this.type;
    }

    public String getDocument() {
        return this.document;
    }

    public String getRebateId() {
        return this.rebateId;
    }

    public String getValueText() {
        return this.valueText;
    }
}
