package com.symevio.pantip.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hot topic as the category JSON gives it: its title, its page link and its comment/share link
 * (ment). Parcelable so that it can travel to WebActivity as an extra.
 */
public class Topic implements Parcelable {

  String name;
  String link;
  String ment;

  /**
   * Rebuilds the topic a bookmark was made from.
   */
  public Topic(Bookmark bookmark) {
    name = bookmark.getTitle();
    link = bookmark.getLink();
    ment = bookmark.getMent();
  }

  private Topic(Parcel in) {
    name = in.readString();
    link = in.readString();
    ment = in.readString();
  }

  public String getName() {
    return name;
  }
  public String getLink() {
    return link;
  }
  public String getMent() {
    return ment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(link);
    dest.writeString(ment);
  }

  public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
    @Override
    public Topic createFromParcel(Parcel in) {
      return new Topic(in);
    }

    @Override
    public Topic[] newArray(int size) {
      return new Topic[size];
    }
  };
}
