package com.yahoo.gemini.ads.response;

/**
 * An <i>interface</i> used as a callback to the calling application.
 */
public interface RecommendationsCallback {

  /**
   * A callback notifying the invoking application when the recommendations feed is ready for
   * consumption.
   *
   */
  public void onRecommendationsAvailable();

}
