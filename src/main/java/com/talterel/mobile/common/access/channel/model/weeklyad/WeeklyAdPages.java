/*
 * Groups a weekly ad's configuration with its list of pages, where each page carries an image and
 * an id.
 */
package com.talterel.mobile.common.access.channel.model.weeklyad;

import java.util.List;

public class WeeklyAdPages {

  private Config config;
  private List<Page> pages;

  /**
  * 
  * @return
  * The config
  */
  public Config getConfig() {
    return config;
    }


  /**
  * 
  * @return
  * The pages
  */
  public List<Page> getPages() {
    return pages;
   }

}
