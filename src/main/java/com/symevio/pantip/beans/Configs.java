/*
 * Mutable settings bean holding a banner on/off flag, three banner strings, a show count, a file
 * name, a version, a path, two URLs and an error page. Each field is public and also has a plain
 * getter and setter with no checks or conversion, so the object carries whatever values are
 * assigned to it.
 */
package com.symevio.pantip.beans;

public class Configs {
  
  /**
   * Direct field writes and the setters change the same value; a fresh instance reads false for
   * the flag, 0 for the count and null for every string.
   */
  public boolean showBanner;

  public String bannerAll;
  public String bannerTopic;
  public String bannerFull;
  public int countShowFull;
  public String fileName;
  public String version;
  
  public String fixPath;
  public String url1;
  public String url2;
  
  public String errorPage;
  
  /**
   * The is-prefix follows the JavaBeans boolean naming, so bean tools see this as the property
   * showBanner.
   */
  public boolean isShowBanner() {
    return showBanner;
  }
  public void setShowBanner(boolean showBanner) {
    this.showBanner = showBanner;
  }
  public String getBannerAll() {
    return bannerAll;
  }
  public void setBannerAll(String bannerAll) {
    this.bannerAll = bannerAll;
  }
  public String getBannerTopic() {
    return bannerTopic;
  }
  public void setBannerTopic(String bannerTopic) {
    this.bannerTopic = bannerTopic;
  }
  public String getBannerFull() {
    return bannerFull;
  }
  public void setBannerFull(String bannerFull) {
    this.bannerFull = bannerFull;
  }
  public int getCountShowFull() {
    return countShowFull;
  }
  public void setCountShowFull(int countShowFull) {
    this.countShowFull = countShowFull;
  }
  public String getFileName() {
    return fileName;
  }
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
  public String getVersion() {
    return version;
  }
  public void setVersion(String version) {
    this.version = version;
  }
  public String getFixPath() {
    return fixPath;
  }
  public void setFixPath(String fixPath) {
    this.fixPath = fixPath;
  }
  public String getUrl1() {
    return url1;
  }
  public void setUrl1(String url1) {
    this.url1 = url1;
  }
  public String getUrl2() {
    return url2;
  }
  public void setUrl2(String url2) {
    this.url2 = url2;
  }
  public String getErrorPage() {
    return errorPage;
  }
  public void setErrorPage(String errorPage) {
    this.errorPage = errorPage;
  }
  
}
