/*
 * Holds a name and its text; only the text can be set, the name cannot.
 */
package com.talterel.mobile.common.access.channel.model.browse;

public class BulletDescription {
  private String name;
  private String text;

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }

    public void setText(String text) {
        this.text = text;
    }
}
