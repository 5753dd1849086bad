/*
 * Holds one campaign event for the marketing service: the flow and event name, its attributes,
 * page and redirect urls, country and language, the strings niflow to niplc, an ad agency, a
 * relationship id, and the channel and caller. Every field is a plain string except the attribute
 * list. Each field has a getter and setter that store and return the value as given. Nothing
 * starts set, so unset fields read null.
 */
package com.pelvinex.checkout.vco.request.marketing;

import com.pelvinex.internal.Attribute;
import java.util.List;

/**
 * CampaignEventRequest as the service reads and writes it (JSON fields by name).
 */
public class CampaignEventRequest implements java.io.Serializable {
    private String flow;
    private String eventName;
    /**
     * Stored and returned by reference, so adding to the list returned by
     * getCampaignEventAttributes changes this request.
     */
    private List<Attribute> campaignEventAttributes;
    private String url;
    private String country;
    private String languageCode;
    /**
     * Kept as text; nothing here checks that it is a well-formed URL.
     */
    private String redirectURL;
    private String niflow;
    private String nicaller;
    private String niptf;
    private String nicmp;
    private String nichn;
    private String nicmpg;
    private String niseg;
    private String nisite;
    private String niplc;
    private String adAgency;
    private String eventsRelationshipId;
    /**
     * A string here, while IntentCreateRequest types its channel as the Channel enum, so nothing
     * limits this text to MobileSdk.
     */
    private String channel;
    private String callerType;
    private String caller;

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns null before setCampaignEventAttributes is called, so a caller adding attributes has
     * to set a list first.
     */
    public List<Attribute> getCampaignEventAttributes() {
        return campaignEventAttributes;
    }

    public void setCampaignEventAttributes(List<Attribute> campaignEventAttributes) {
        this.campaignEventAttributes = campaignEventAttributes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getNiflow() {
        return niflow;
    }

    public void setNiflow(String niflow) {
        this.niflow = niflow;
    }

    public String getNicaller() {
        return nicaller;
    }

    public void setNicaller(String nicaller) {
        this.nicaller = nicaller;
    }

    public String getNiptf() {
        return niptf;
    }

    public void setNiptf(String niptf) {
        this.niptf = niptf;
    }

    public String getNicmp() {
        return nicmp;
    }

    public void setNicmp(String nicmp) {
        this.nicmp = nicmp;
    }

    public String getNichn() {
        return nichn;
    }

    public void setNichn(String nichn) {
        this.nichn = nichn;
    }

    public String getNicmpg() {
        return nicmpg;
    }

    public void setNicmpg(String nicmpg) {
        this.nicmpg = nicmpg;
    }

    public String getNiseg() {
        return niseg;
    }

    public void setNiseg(String niseg) {
        this.niseg = niseg;
    }

    public String getNisite() {
        return nisite;
    }

    public void setNisite(String nisite) {
        this.nisite = nisite;
    }

    public String getNiplc() {
        return niplc;
    }

    public void setNiplc(String niplc) {
        this.niplc = niplc;
    }

    public String getAdAgency() {
        return adAgency;
    }

    public void setAdAgency(String adAgency) {
        this.adAgency = adAgency;
    }

    public String getEventsRelationshipId() {
        return eventsRelationshipId;
    }

    public void setEventsRelationshipId(String eventsRelationshipId) {
        this.eventsRelationshipId = eventsRelationshipId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCallerType() {
        return callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    /**
     * Like every getter here, returns exactly what the setter last stored, with no trimming or
     * default.
     */
    public String getCaller() {
        return caller;
    }

    /**
     * No validation is done, and a null argument clears the field.
     */
    public void setCaller(String caller) {
        this.caller = caller;
    }
}
