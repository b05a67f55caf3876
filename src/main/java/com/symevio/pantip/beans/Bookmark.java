package com.symevio.pantip.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored bookmark: the topic it was made from and the category it was made in (column "cate").
 */
@DatabaseTable(tableName = "bookmark")
public class Bookmark {

  @DatabaseField(generatedId = true)
  long id;
  @DatabaseField
  String title;
  @DatabaseField
  String link;
  @DatabaseField
  String ment;
  @DatabaseField(columnName = "cate")
  String category;

  /**
   * For ORMLite.
   */
  Bookmark() {
  }

  public Bookmark(Topic topic, String category) {
    title = topic.getName();
    link = topic.getLink();
    ment = topic.getMent();
    this.category = category;
  }

  public long getId() {
    return id;
  }
  public String getTitle() {
    return title;
  }
  public String getLink() {
    return link;
  }
  public String getMent() {
    return ment;
  }
  public String getCategory() {
    return category;
  }
}
