/*
 * Holds a promotion's name, message, headliner, terms, expiration text, a message list and a
 * single message, all read-only, with every field a string except the list.
 */
package com.talterel.mobile.common.access.easyopen.model.dailydeals;

import java.util.List;

public class Promotion {
    private String name;
    private String message;
    private String headliner;
    private String terms;
    private String expiration;
    /**
     * Starts null rather than empty, so callers must check it before iterating.
     */
    private List<String> messages = null;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getHeadliner() {
        return headliner;
    }

    public String getTerms() {
        return terms;
    }

    public String getExpiration() {
        return expiration;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getSingleMessage() {
        return singleMessage;
    }

    private String singleMessage;
}
