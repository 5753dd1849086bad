/*
 * Paged order history response: a list of OrderHistory entries plus record-set values giving where
 * this page starts, how many records it holds, the overall total and whether the set is complete.
 * It extends BaseResponse from the easyopen model, not the channel model's BaseResponse that
 * AddressId and CreditCardId extend.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

import java.util.List;

public class OrderDetail extends BaseResponse {

    /**
     * Bound to the capitalized JSON key OrderHistory, so input must use that exact name for this
     * list to be filled.
     */
    @JsonProperty("OrderHistory")
    private List<OrderHistory> orderHistory;
    /**
     * All four record-set values are strings, so any paging arithmetic on start, count or total
     * needs parsing first, and a missing value stays null.
     */
    private String recordSetComplete;
    private String recordSetCount;
    private String recordSetStartNumber;
    private String recordSetTotal;

    /**
     * 
     * @return
     *     The orderHistory
     */
    public List<OrderHistory> getOrderHistory() {
        return orderHistory;
    }

    /**
     * 
     * @return
     *     The recordSetComplete
     */
    public String getRecordSetComplete() {
        return recordSetComplete;
    }

    /**
     * 
     * @return
     *     The recordSetCount
     */
    public String getRecordSetCount() {
        return recordSetCount;
    }

    /**
     * 
     * @return
     *     The recordSetStartNumber
     */
    public String getRecordSetStartNumber() {
        return recordSetStartNumber;
    }

    /**
     * 
     * @return
     *     The recordSetTotal
     */
    public String getRecordSetTotal() {
        return recordSetTotal;
    }

    public void setOrderHistory(List<OrderHistory> orderHistory) {
        this.orderHistory = orderHistory;
    }

    public void setRecordSetComplete(String recordSetComplete) {
        this.recordSetComplete = recordSetComplete;
    }

    public void setRecordSetCount(String recordSetCount) {
        this.recordSetCount = recordSetCount;
    }

    public void setRecordSetStartNumber(String recordSetStartNumber) {
        this.recordSetStartNumber = recordSetStartNumber;
    }

    public void setRecordSetTotal(String recordSetTotal) {
        this.recordSetTotal = recordSetTotal;
    }

}
