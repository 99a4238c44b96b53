/*
 * Holds ad request options as strings; the boolean and int setters turn their arguments into text
 * by string concatenation, and any field never set stays null.
 */
package com.yahoo.gemini.ads.response;

public class RequestParams {
  private String showSummary;
  private String pageURL;
  private String imageHeight;
  private String imageWidth;
  private String canvasId;
  private String screenName;

  public String getShowSummary() {
    return showSummary;
  }

  /**
   * Stores the text "true" or "false" rather than a boolean.
   */
  public void setShowSummary(boolean showSummary) {
    this.showSummary = "" + showSummary;
  }

  public String getImageWidth() {
    return imageWidth;
  }

  /**
   * A width of 300 is stored as "300"; the same applies to the image height.
   */
  public void setImageWidth(int imageWidth) {
    this.imageWidth = "" + imageWidth;
  }

  public String getImageHeight() {
    return imageHeight;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = "" + imageHeight;
  }

  public String getPageURL() {
    return pageURL;
  }

  public void setPageURL(String pageURL) {
    this.pageURL = pageURL;
  }

  public String getCanvasId() {
    return canvasId;
  }

  public void setCanvasId(String canvasId) {
    this.canvasId = canvasId;
  }

  public String getScreenName() {
    return screenName;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }
}
