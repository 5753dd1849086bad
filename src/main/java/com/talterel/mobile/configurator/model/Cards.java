/*
 * Describes one card entry, used by Configurator for both its cards and navigationBar lists. Each
 * card carries a title, user and category types, image and class page URLs, an identifier, three
 * descriptions and a size.
 */
package com.talterel.mobile.configurator.model;

public class Cards {

    private String title;
    /**
     * Registered and guest users get separate ordering values; as primitives they read 0 when
     * never set, which cannot be told apart from an explicit 0.
     */
    private int registeredSequence;
    private int guestSequence;
    private String userType;
    private String categoryType;
    private String contentImageUrl;
    private String classPageApi;
    private String identifier;
    private String desc1;
    private String desc2;
    private String desc3;
    /**
     * The card size is free text, with no fixed set of values enforced here.
     */
    private String cardSize;

    public int getRegisteredSequence() {
        return registeredSequence;
    }

    public int getGuestSequence() {
        return guestSequence;
    }

    public String getTitle() {
        return title;
    }

    public String getUserType() {
        return userType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public String getClassPageApi() {
        return classPageApi;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public String getCardSize() {
        return cardSize;
    }
}
