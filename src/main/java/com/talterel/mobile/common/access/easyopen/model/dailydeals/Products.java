/*
 * Describes one deal product: part number, name, super-category list, date window, redemption and
 * sold counts, a display sequence and a nested Details object with its full pricing and display
 * data. Six setters let calling code overwrite the part number, name, sold count, end date,
 * unit-sold flag and Details reference.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

import java.util.List;

public class Products {
    private String partNumber;
    private String name;
    private List<SuperCategories> superCategories = null;
    private String startDate;
    private String endDate;
    /**
     * Counts are primitive ints that default to 0, and nothing here checks that redeemedCount
     * stays under redemtionLimit.
     */
    private int redemtionLimit;
    private int redeemedCount;
    private int soldCount;
    /**
     * Held as text, so sorting by it with string comparison puts "10" before "9".
     */
    private String displaySequence;
    private int displayUnitSoldFlag;
    private Details details;

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getName() {
        return name;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getRedemtionLimit() {
        return redemtionLimit;
    }

    public int getRedeemedCount() {
        return redeemedCount;
    }

    public List<SuperCategories> getSuperCategories() {
        return superCategories;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDisplaySequence() {
        return displaySequence;
    }

    public int getDisplayUnitSoldFlag() {
        return displayUnitSoldFlag;
    }

    public void setDisplayUnitSoldFlag(int displayUnitSoldFlag) {
        this.displayUnitSoldFlag = displayUnitSoldFlag;
    }

    public Details getDetails() {
        return details;
    }
}
