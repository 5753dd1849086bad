/*
 * Read-only text record: a name, a text, a description, and name/text pairs for a promotional
 * headline and a promotional message.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

/**
 * No setters or constructor exist, so every getter returns null unless an outside mapper writes
 * these private fields directly.
 */
public class Description {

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

  public String getName() {
    return name;
  }

  public String getPromotionalHeadlineName() {
    return promotionalHeadlineName;
  }

  public String getPromotionalHeadlineText() {
    return promotionalHeadlineText;
  }

  public String getPromotionalMessageName() {
    return promotionalMessageName;
  }

  public String getPromotionalMessageText() {
    return promotionalMessageText;
  }

  public String getText() {
    return text;
  }
}
