/*
 * Read-only pair of name and text strings; null unless filled from outside.
 */
package com.talterel.mobile.common.access.easyopen.model.browse;

public class BulletDescription {
  private String name;
  private String text;

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }

}
