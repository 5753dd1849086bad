/*
 * Write-only schedule holding day, unit and frequency through setters, with no getters. day and
 * frequency are ints, so they stay 0 when never set.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

public class ScheduleInfoType {
    private int day;
    private String unit;
    private int frequency;

    public void setDay(int day) {
        this.day = day;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
