package com.talterel.mobile.common.access.channel.model.weeklyad;

/**
 * One weekly ad page. The img and id values are strings kept exactly as received.
 */
public class Page {

  private String img;
  private String id;

  /**
  * 
  * @return
  * The img
  */
  public String getImg() {
    return img;
    }


  /**
  * 
  * @return
  * The id
  */
  public String getId() {
    return id;
    }

}
