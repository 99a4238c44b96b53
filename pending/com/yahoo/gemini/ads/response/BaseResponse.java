/*
 * Holds a status string that response types such as YAdResponse inherit.
 */
package com.yahoo.gemini.ads.response;

public class BaseResponse {
  public String status;

  public BaseResponse() {
  }

  public BaseResponse(String status) {
    this.status = status;
  }
}
