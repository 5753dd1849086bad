/*
 * Read-only holder for a promotion's name, terms, expiration, headliner and message text. It has
 * no setters, so each value stays null unless filled reflectively, as a JSON mapper does.
 * Expiration is a plain string, so no date is parsed or checked here.
 */
package com.talterel.mobile.common.access.channel.model.marvin;

import java.util.List;

public class Promotion {

    private String name;
    private String terms;
    private String expiration;
    private String headliner;
    private String singleMessage;
    private String message;
    /**
     * Starts as null rather than an empty list, so callers must check getMessages for null before
     * iterating when no list was supplied.
     */
    private List<String> messages = null;

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The terms
     */
    public String getTerms() {
        return terms;
    }

    /**
     * 
     * @return
     *     The expiration
     */
    public String getExpiration() {
        return expiration;
    }

    /**
     * 
     * @return
     *     The headliner
     */
    public String getHeadliner() {
        return headliner;
    }

    /**
     * 
     * @return
     *     The messages
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * 
     * @return
     *     The singleMessage
     */
    public String getSingleMessage() {
        return singleMessage;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

}
