package com.symevio.pantip.beans;

import java.util.List;

/**
 * One category of the category JSON: its name and its topics.
 */
public class Category {

  String name;
  List<Topic> list;

  public String getName() {
    return name;
  }
  public List<Topic> getList() {
    return list;
  }
}
