package com.symevio.pantip.beans;

/**
 * One credit: a name, a web link and a page opened in the Facebook app when it is installed.
 */
public class Credit {

  String name;
  String link;
  String page;

  public String getName() {
    return name;
  }
  public String getLink() {
    return link;
  }
  public String getPage() {
    return page;
  }
}
