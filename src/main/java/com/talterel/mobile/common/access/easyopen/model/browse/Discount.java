package com.talterel.mobile.common.access.easyopen.model.browse;

/**
 * Object model for items only "Discount" json node.
 *
 */
public class Discount {
    /**
     * The amount and the deduct flag are kept as raw text. A value the node leaves out stays null.
     */
    private String amount;
    private String currency;
    private String deductFromListPrice;
    private String form;
    private String name;

    public void setForm(String form) {
        this.form = form;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setDeductFromListPrice(String deductFromListPrice) {
        this.deductFromListPrice = deductFromListPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * This returns the raw string, not a boolean.
     */
    public String isDeductFromListPrice() {
        return deductFromListPrice;
    }

    public String getForm() {
        return form;
    }

    public String getName() {
        return name;
    }
}
