/*
 * Customer profile block nested under CustAttrbs. It holds a customer number, cross-channel, tier
 * and segment codes, a business or consumer flag, and company size with its description. It also
 * has the email and its hash, a zone id and a list of suffix codes, all read-only through getters.
 */
package com.talterel.mobile.common.access.nephos.model.cis;

import java.util.List;

public class Orchid{

    /**
     * Typed as Object, so when read with Jackson, as CustAttrbs is, the value is whatever shape
     * the JSON held, such as a map, list, string or number.
     */
    private Object fingerprint;

    private Object runaUserToken;

    private String customerNo;

    private String crossChannel;

    private String staplesId;

    private String tierSegment;

    private String emailHash;

    private String rewardsTierCd;

    private String businessConsumerFlag;

    private String companySize;

    private String companySizeDesc;

    private String email;

    private String zoneId;

    /**
     * Stays null, not empty, unless filled from outside.
     */
    private List<String> suffixCodes;

    public String getCustomerNo() {
        return customerNo;
    }

    public String getRewardsTierCd() {
        return rewardsTierCd;
    }

    public String getBusinessConsumerFlag() {
        return businessConsumerFlag;
    }

    public String getCompanySize() {
        return companySize;
    }

    public String getCompanySizeDesc() {
        return companySizeDesc;
    }

    public String getCrossChannel() {
        return crossChannel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailHash() {
        return emailHash;
    }


    public Object getRunaUserToken() {
        return runaUserToken;
    }

    public Object getFingerprint() {
        return fingerprint;
    }

    public String getStaplesId() {
        return staplesId;
    }

    public String getTierSegment() {
        return tierSegment;
    }

    public List<String> getSuffixCodes() {
        return suffixCodes;
    }
}
