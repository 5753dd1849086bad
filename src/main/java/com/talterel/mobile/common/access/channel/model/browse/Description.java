/*
 * Holds the text of one description entry as plain strings: a name and text pair, a description,
 * and promotional headline and message name and text pairs, all returned as stored.
 */
package com.talterel.mobile.common.access.channel.model.browse;

/**
 * Object model for items of only "Description" json node.
 *
 */
public class Description {

    /**
     * description, promotionalHeadlineName and promotionalMessageName have no setters here, so
     * this class's methods can only read them.
     */
    private String description;
    private String name;
    private String promotionalHeadlineName;
    private String promotionalHeadlineText;
    private String promotionalMessageName;
    private String promotionalMessageText;
    private String text;

    public String getDescription() {
        return description;
    }

    /**
     * Setters exist only for name, text and the two promotional text fields, and each one replaces
     * the stored value, including with null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getPromotionalHeadlineName() {
        return promotionalHeadlineName;
    }

    public void setPromotionalHeadlineText(String promotionalHeadlineText) {
        this.promotionalHeadlineText = promotionalHeadlineText;
    }

    public String getPromotionalHeadlineText() {
        return promotionalHeadlineText;
    }

    public String getPromotionalMessageName() {
        return promotionalMessageName;
    }

    public void setPromotionalMessageText(String promotionalMessageText) {
        this.promotionalMessageText = promotionalMessageText;
    }

    public String getPromotionalMessageText() {
        return promotionalMessageText;
    }

    public String getText() {
        return text;
    }
}
