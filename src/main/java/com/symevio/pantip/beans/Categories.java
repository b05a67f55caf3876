/*
 * Holds the top-level list of categories, filled by field name.
 */
package com.symevio.pantip.beans;

import java.util.List;

/**
 * The category JSON: {"category": [...]}.
 */
public class Categories {

  List<Category> category;

  public List<Category> getCategory() {
    return category;
  }
}
