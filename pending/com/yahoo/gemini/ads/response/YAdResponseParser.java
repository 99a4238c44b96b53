/*
 * Turns an ad server's JSON reply into a YAdResponse. A reply with an "error" key becomes an error
 * response. Any other reply yields a YGeminiAdPolicy built from the top-level counts and the
 * "section" object, plus one CPC or CPI ad for each entry whose nested "tag" JSON passes
 * validation. The section's "template" value is then either parsed inline or fetched over HTTP
 * from a "ygscb(...)" callback body, and it decides whether the response is kept and how each ad
 * is displayed. Null comes back for null input, an all-zero policy, an unrenderable template, or a
 * parse failure that happens before the response object exists.
 */
package com.yahoo.gemini.ads.response;

import android.content.Context;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YAdImage;
import com.yahoo.gemini.ads.YCPCAd;
import com.yahoo.gemini.ads.YCPIAd;
import com.yahoo.gemini.ads.YGeminiAdPolicy;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YHTTPResponse;
import com.yahoo.gemini.ads.utils.YHTTPURLHandler;
import com.yahoo.gemini.ads.utils.YLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser to parse the JSONObject to AdResponse
 */
public class YAdResponseParser {

    /**
     * Parse the Ad response from the json From ad server.
     *
     * @param context          the context.
     * @param adCallResponse json from ad server.
     * @return the parsed AdResponse object.
     */
    public YAdResponse parseAdResponseJson(Context context, JSONObject adCallResponse) {

        YAdResponse adResponse = null;
        if (adCallResponse == null) {
            YLog.w("ygemini_ads",
                    "YAdResponseParser: Unable to parse, JSON response is null.", Constants.LogSensitivity.YAHOO_SENSITIVE);
        } else if (checkForErrorResponse(adCallResponse)) {
            // The error check runs first, so a body that carries an "error" key is never parsed
            // for ads, even if it also has an "ads" array.
            adResponse = getErrorResponse(adCallResponse);
        } else {
            adResponse = getAdResponse(context, adCallResponse);
        }
        return adResponse;
    }

    /**
     * Build the AdResponse from the JSONObject.
     *
     * @param context the context.
     * @param adResponse the Json Object.
     * @return the parsed AdResponse object.
     */
    private YAdResponse getAdResponse(Context context, JSONObject adResponse) {
        YAdResponse result = null;
        try {
            // getJSONArray and getJSONObject throw JSONException when "ads" or "section" is
            // missing. The catch below logs it, and because result is still null the method
            // returns null.
            JSONArray ads = adResponse.getJSONArray("ads");
            YGeminiAdPolicy policy = new YGeminiAdPolicy();
            // optInt gives 0 for a missing or non-numeric key, and those zeros feed the check a
            // few lines down.
            policy.adsRequested = adResponse.optInt("adsRequested");
            policy.totalAds = adResponse.optInt("totalAds");
            YSection section = new YSection();
            JSONObject sectionObj = adResponse.getJSONObject("section");
            section.id = sectionObj.optInt("id");
            policy.skip = sectionObj.optInt("skip");
            policy.start = sectionObj.optInt("start");

            // If adsRequested, totalAds, skip and start all read as 0, for example when none of
            // the four keys is present, the method returns null instead of a response with an
            // empty list.
            if ((policy.skip == 0) && (policy.start == 0) && (policy.totalAds == 0) && (policy.adsRequested == 0)) {
                return null;
            }
            // parsing the ad tags
            ArrayList<YAd> adsList = new ArrayList<YAd>();
            YAd ad;
            for (int i = 0; i < ads.length(); ++i) {
                JSONObject currentAdObj = ads.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, not treated as errors.
                if (currentAdObj == null) {
                    continue;
                }
                String tag = currentAdObj.optString("tag");
                // optString returns "" for a missing key, so an entry with no tag or an empty tag
                // is dropped without a log.
                if (tag != null && tag.length() > 0) {
                    // The tag holds JSON encoded as a string. A malformed tag throws
                    // JSONException, which abandons the whole response, not just this ad.
                    JSONObject tagObj = new JSONObject(tag);
                    String yAppId = tagObj.optString("mobileAppParam");
                    // establishing the ad, which is a CPI or CPC
                    if (StringUtil.isEmpty(yAppId)) {
                        // no mobile app param: CPC ad
                        ad = new YCPCAd();
                    } else {
                        // a mobile app param makes it a CPI ad
                        ad = new YCPIAd();
                        ((YCPIAd) ad).mobileAppParam = yAppId;
                        ((YCPIAd) ad).appStoreUrl = tagObj.optString("appStoreUrl");
                    }
                    ad.clickUrl = tagObj.optString("clickUrl");
                    // Fields come from two levels: clickUrl, summary and headline from the decoded
                    // tag, and beacon from the outer ad object.
                    ad.beacon = currentAdObj.optString("beacon");
                    // get the summary and headline text into model class
                    ad.summary = tagObj.optString("summary");
                    ad.headline = tagObj.optString("headline");
                    //check if the ad is valid ad or not
                    if (!ad.isAdProper(context)) {
                        // isAdProper runs after clickUrl, beacon, summary and headline are set, so
                        // it can check them. The fields below are only filled for ads that pass.
                        continue;
                    }
                    // populate the remaining properties of tags into the ad model
                    ad.imprTrackingUrl = tagObj.optString("imprTrackingUrl");
                    ad.landingUrl = tagObj.optString("landingUrl");
                    ad.source = tagObj.optString("source");

                    // These fields come from the outer ad object, not from the tag.
                    ad.ccCode = currentAdObj.optString("ccCode");
                    ad.creativeId = currentAdObj.optInt("creativeId");
                    ad.displayUrl = currentAdObj.optString("displayUrl");
                    ad.index = currentAdObj.optInt("index");
                    ad.landingPageUrl = currentAdObj.optString("landingPageUrl");
                    ad.sponsoredBy = currentAdObj.optString("sponsoredBy");
                    populateImages(tagObj, ad);
                    adsList.add(ad);
                }
            }
            // From here on result is non-null, so an exception thrown during template handling is
            // logged and this partly built response is returned instead of null.
            result = new YAdResponse(adsList, section, policy);
            result.status = adResponse.optString("status");

            // The template value is either a URL (http: or https: prefix) whose body holds the
            // template, or the template JSON itself.
            String templatePayloadOrLink = sectionObj.optString("template");
            // parse the template payload if present and put in policy.
            if (templatePayloadOrLink != null && templatePayloadOrLink.length() > 0) {
                // fetch the template payload from the endpoint and validate.
                if (templatePayloadOrLink.startsWith("http:") || templatePayloadOrLink.startsWith("https:")) {
                    // A null template here means the request failed, the body lacked the "ygscb("
                    // wrapper, or the JSON was malformed.
                    YTemplate adTemplate = fetchTemplateFromMobstor(templatePayloadOrLink, context);
                    // use mobstor values only if the payload is there, or it will use default settings.
                    // if we get something other than JSON object, it'll return a null. Check again on null.
                    if (adTemplate == null || !adTemplate.isValidToRender()) {
                        // Returning null discards the whole response, including ads already
                        // parsed, when the template cannot be rendered.
                        return null;
                    } else if (adTemplate.isValidTemplate()) {
                        result.policy.adTemplate = adTemplate;
                        result.policy.useDefaultMobstorValuesOnly = false;
                    } else {
                        // The template is renderable but not valid as a template, so it is not
                        // stored on the policy and only the flag records that defaults apply.
                        result.policy.useDefaultMobstorValuesOnly = true;
                    }
                } else {
                    // parse the templatePayload locally and put in policy
                    JSONObject adTemplateJsonObj = new JSONObject(templatePayloadOrLink);
                    // The inline template is read key by key, exactly as in
                    // fetchTemplateFromMobstor, so a template key added or renamed must be changed
                    // in both places.
                    YTemplate adTemplate = new YTemplate();
                    adTemplate.type = adTemplateJsonObj.optString("type");
                    adTemplate.auto = adTemplateJsonObj.optString("auto");
                    adTemplate.borderColor = adTemplateJsonObj.optString("borderColor");
                    adTemplate.borderWidth = adTemplateJsonObj.optInt("borderWidth");
                    adTemplate.bgColor = adTemplateJsonObj.optString("bgColor");
                    adTemplate.titleFontName = adTemplateJsonObj.optString("titleFontName");
                    adTemplate.fontName = adTemplateJsonObj.optString("fontName");
                    adTemplate.fontColor = adTemplateJsonObj.optString("fontColor");
                    adTemplate.titleFontColor = adTemplateJsonObj.optString("titleFontColor");
                    adTemplate.sponsorFontSize = adTemplateJsonObj.optInt("sponsorFontSize");
                    adTemplate.titleFontSize = adTemplateJsonObj.optInt("titleFontSize");
                    adTemplate.descFontSize = adTemplateJsonObj.optInt("descFontSize");
                    adTemplate.imgPPad = adTemplateJsonObj.optInt("imgPPad");
                    adTemplate.imgLPad = adTemplateJsonObj.optInt("imgLPad");
                    adTemplate.minCellHeight = adTemplateJsonObj.optInt("minCellHeight");
                    adTemplate.maxCellHeight = adTemplateJsonObj.optInt("maxCellHeight");
                    adTemplate.buttonFontName = adTemplateJsonObj.optString("buttonFontName");
                    adTemplate.buttonFontColor = adTemplateJsonObj.optString("buttonFontColor");
                    adTemplate.buttonFontSize = adTemplateJsonObj.optInt("buttonFontSize");
                    adTemplate.minFontSize = adTemplateJsonObj.optInt("minFontSize");
                    adTemplate.maxFontSize = adTemplateJsonObj.optInt("maxFontSize");
                    adTemplate.descOptional = adTemplateJsonObj.optString("optOutDescription");
                    if (adTemplate == null || !adTemplate.isValidToRender()) {
                        return null;
                    } else if (adTemplate.isValidTemplate()) {
                        result.policy.adTemplate = adTemplate;
                        result.policy.useDefaultMobstorValuesOnly = false;
                    } else {
                        result.policy.useDefaultMobstorValuesOnly = true;
                    }
                }
                // Update the ad parsed based the policy details.
                if (result.ads != null && result.ads != null && result.ads.size() > 0) {
                    // Every ad gets its type, image position, analyzer mode and
                    // description-optional mode from policy.adTemplate, which only the
                    // isValidTemplate branches assign.
                    List<YAd> mAdList = result.ads;
                    for (int i = 0; i < mAdList.size(); i++) {
                        YAd yad = mAdList.get(i);
                        yad.type = result.policy.adTemplate.getADTypeFromTemplate();
                        yad.imagePosition = result.policy.adTemplate.getADImagePositionFromTemplate();
                        yad.analyzerMode = result.policy.adTemplate.getAutoAnalyzeMode();
                        yad.descOptionalMode = result.policy.adTemplate.getDescriptionOptionalMode();
                    }
                }
            }

        } catch (JSONException e) {
            // Reached from any get call on a missing key and from a malformed tag or inline
            // template.
            YLog.e("ygemini_ads",
                    "YAdResponseParser: Unable to parse, JSON is not valid.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        } catch (Exception e) {
            YLog.e("ygemini_ads",
                    "YAdResponseParser: Unable to parse, problem parsing JSON.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        }
        return result;
    }

    /**
     * Populate image data in tags into available ad properties HiQimage/thumbnail and secondary image
     */
    private void populateImages(JSONObject tagObj, YAd ad) {
        // Hi-Q Image - Prefer secHqImage if available
        String imageUrlString = tagObj.optString("secHqImage", null);
        // optString with a null fallback returns null for a missing key, so "hqImage" is used only
        // when "secHqImage" is absent or empty.
        if (imageUrlString == null || imageUrlString.length() == 0) {
            //secHqImage null, prefer otherwise
            imageUrlString = tagObj.optString("hqImage", null);
        }
        // The HQ image is set only when UrlUtil.parse yields a URL; otherwise the ad is left
        // without one.
        URL tagImageUrl = UrlUtil.parse(imageUrlString);
        if (tagImageUrl != null) {
            // -1 marks a dimension the tag did not supply, which keeps it distinct from an
            // explicit 0.
            int width = tagObj.optInt("hqImageWidth", -1);
            int height = tagObj.optInt("hqImageHeight", -1);
            ad.setHQImage(new YAdImage(tagImageUrl, width, height));
        }
        // Small Image - Prefer secImage if available
        imageUrlString = tagObj.optString("secImage", null);
        // The thumbnail follows the same preference: "secImage" first, then "image", with sizes
        // from "imageWidth" and "imageHeight".
        if (imageUrlString == null || imageUrlString.length() == 0) {
            //secImage null, prefer otherwise
            imageUrlString = tagObj.optString("image", null);
        }
        tagImageUrl = UrlUtil.parse(imageUrlString);
        if (tagImageUrl != null) {
            int width = tagObj.optInt("imageWidth", -1);
            int height = tagObj.optInt("imageHeight", -1);
            ad.setThumbnailImage(new YAdImage(tagImageUrl, width, height));
        }
    }

    /**
     * Populate the error details into the Ad Response Object.
     * @param errorResponse the error response from the server.
     * @return the AdResponse object.
     */
    private YAdResponse getErrorResponse(JSONObject errorResponse) {
        // Missing keys become "" through optString, so status, error and additionalErrorInfo are
        // never null here.
        YAdResponse adResponse = new YAdResponse(errorResponse.optString("status"));
        adResponse.additionalErrorInfo = errorResponse.optString("additionalErrorInfo");
        adResponse.error = errorResponse.optString("error");
        adResponse.isError = true;
        return adResponse;
    }

    /**
     * Check whether it is an error response.
     * @param adCallResponse the JSONObject from server.
     * @return true if there is an error, false otherwise.
     */
    private boolean checkForErrorResponse(JSONObject adCallResponse) {
        // has() is true whenever the key is present, whatever its value, so even an empty "error"
        // string marks the reply as an error.
        return adCallResponse.has("error");
    }

    /**
     * Fetch the template JSONObject from the Y server.
     * @param endpoint the endpoint to be used.
     * @param context application context.
     * @return the YTemplate object retrieved.
     */
    private YTemplate fetchTemplateFromMobstor(String endpoint, Context context) {
        YHTTPURLHandler httpHandler = new YHTTPURLHandler();
        YTemplate adTemplate =null;
        YHTTPResponse httpResponse = null;
        try {
            YLog.v("ygemini_ads",
                    "YAdResponseParser: Ad URL from ads need to be pulled: " + endpoint, Constants.LogSensitivity.YAHOO_SENSITIVE);
            // The URL comes from the server's section template. This call fetches the body that
            // holds the template payload.
            httpResponse = httpHandler.getResponseFromURL(context, endpoint);
            if (httpResponse != null &&  httpResponse.mResponseText != null) {
                String adSite = httpResponse.mResponseText;
                // the payload is wrapped in a "ygscb(...);" callback
                if (adSite.contains("ygscb(") && adSite.startsWith("ygscb(")) {
                    // This strips the 6-character prefix and the last ");", so
                    // "ygscb({"type":"a"});" becomes {"type":"a"}. If ");" is missing, lastIndexOf
                    // gives -1, substring throws, and the generic catch returns null.
                    adSite = adSite.substring(adSite.indexOf("ygscb(") + 6, adSite.lastIndexOf(");"));
                    JSONObject adTemplateJsonObj = new JSONObject(adSite);
                    /* Parse for template properties */
                    adTemplate = new YTemplate();
                    adTemplate.type = adTemplateJsonObj.optString("type");
                    adTemplate.auto = adTemplateJsonObj.optString("auto");
                    adTemplate.borderColor = adTemplateJsonObj.optString("borderColor");
                    adTemplate.borderWidth = adTemplateJsonObj.optInt("borderWidth");
                    adTemplate.bgColor = adTemplateJsonObj.optString("bgColor");
                    adTemplate.titleFontName = adTemplateJsonObj.optString("titleFontName");
                    adTemplate.fontName = adTemplateJsonObj.optString("fontName");
                    adTemplate.fontColor = adTemplateJsonObj.optString("fontColor");
                    adTemplate.titleFontColor = adTemplateJsonObj.optString("titleFontColor");
                    adTemplate.sponsorFontSize = adTemplateJsonObj.optInt("sponsorFontSize");
                    adTemplate.titleFontSize = adTemplateJsonObj.optInt("titleFontSize");
                    adTemplate.descFontSize = adTemplateJsonObj.optInt("descFontSize");
                    adTemplate.imgPPad = adTemplateJsonObj.optInt("imgPPad");
                    adTemplate.imgLPad = adTemplateJsonObj.optInt("imgLPad");
                    adTemplate.minCellHeight = adTemplateJsonObj.optInt("minCellHeight");
                    adTemplate.maxCellHeight = adTemplateJsonObj.optInt("maxCellHeight");
                    adTemplate.buttonFontName = adTemplateJsonObj.optString("buttonFontName");
                    adTemplate.buttonFontColor = adTemplateJsonObj.optString("buttonFontColor");
                    adTemplate.buttonFontSize = adTemplateJsonObj.optInt("buttonFontSize");
                    adTemplate.minFontSize = adTemplateJsonObj.optInt("minFontSize");
                    adTemplate.maxFontSize = adTemplateJsonObj.optInt("maxFontSize");
                    adTemplate.descOptional = adTemplateJsonObj.optString("optOutDescription");
                }
            }
        } catch (JSONException e) {
            YLog.e("ygemini_ads",
                    "YAdResponseParser: Unable to parse. Error in response JSON.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        } catch (Exception e) {
            YLog.e("ygemini_ads",
                    "YAdResponseParser: Error in response JSON.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        }
        // Null unless the wrapper was found and its JSON parsed without error.
        return adTemplate;
    }
}
