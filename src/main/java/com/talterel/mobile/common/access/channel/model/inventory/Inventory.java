/*
 * Stock data for one part number. Only the quantity and the stock-level message can be changed
 * after the object is built; the other fields are read only.
 */
package com.talterel.mobile.common.access.channel.model.inventory;

@SuppressWarnings("unused")
public class Inventory {

    private String bopisEligible;
    private String available;
    private String partNumber;
    private String quantity;
    private String stockLevelMessage;

    public String getAvailable() {
        return available;
    }

    public String getBopisEligible() {
        return bopisEligible;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStockLevelMessage() {
        return stockLevelMessage;
    }

    /**
     * Lets calling code overwrite the count and the message, for example to adjust what is shown
     * for the part.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStockLevelMessage(String stockLevelMessage) {
        this.stockLevelMessage = stockLevelMessage;
    }
}
