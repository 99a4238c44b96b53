/*
 * Carries an ad response: the status from BaseResponse, the list of ads, the section, the policy
 * and error details.
 */
package com.yahoo.gemini.ads.response;

import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YGeminiAdPolicy;

import java.util.ArrayList;

public class YAdResponse extends BaseResponse {
  public YGeminiAdPolicy policy;
  public ArrayList<YAd> ads;
  public YSection section;
  public boolean isError;
  public String error;
  public String additionalErrorInfo;
  public String hostname;
  public String metaCcodesRecirc;

  public YAdResponse() {super();}

  public YAdResponse(String status) {
    super(status);
  }

  /**
   * Sets only ads, section and policy; status stays null and isError stays false.
   */
  public YAdResponse(ArrayList<YAd> ads, YSection section, YGeminiAdPolicy policy) {
    this.ads = ads;
    this.section = section;
    this.policy = policy;
  }
}
