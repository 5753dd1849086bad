/*
 * Maps the approval-status strings of competitor entries to enum constants.
 */
package com.talterel.mobile.common.access.pricematch.model;

public enum ApprovalStatus {
    Approved("APPROVED"),
    PendingApproval("PENDING APPROVAL"),
    NotApproved("NOT APPROVED");

    public final String code;

    private ApprovalStatus(String code) {
        this.code = code;
    }

    /**
     * Linear scan over values(); an unknown code, or null, matches nothing and yields null, so
     * callers must null-check the result.
     */
    public static ApprovalStatus getFromCode(String code) {
        for (ApprovalStatus status : ApprovalStatus.values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }
}
