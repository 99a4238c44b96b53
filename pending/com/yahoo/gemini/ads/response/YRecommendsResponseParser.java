package com.yahoo.gemini.ads.response;

import android.content.Context;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YAdImage;
import com.yahoo.gemini.ads.YGeminiAdPolicy;
import com.yahoo.gemini.ads.YRecommendation;
import com.yahoo.gemini.ads.YRecommendsAd;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YLog;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser to parse the JSONObject for Recommends/Gemini Content Discovery Ads
 */
public class YRecommendsResponseParser extends YBaseResponseParser {


    /**
     * Same null and error handling as YAdResponseParser. The log messages keep that class's name.
     */
    @Override
    public YAdResponse parseAdResponseJson(Context context, JSONObject adCallResponse) {

        YAdResponse adResponse = null;
        if (adCallResponse == null) {
            YLog.w("ygemini_ads",
                    "YAdResponseParser: Unable to parse, JSON response is null.", Constants.LogSensitivity.YAHOO_SENSITIVE);
        } else if (checkForErrorResponse(adCallResponse)) {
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
        // Stays null when parsing fails. It is assigned only after both arrays are read, so no
        // partial response is returned.
        YAdResponse result = null;
        try {
            // Holds all recommendations first, then all ads, each group in server order.
            ArrayList<YAd> yRecommends = new ArrayList<YAd>();
            YAd ad;
            YRecommendation recommendation;

            // grab the recirc form meta.ccodes.recirc
            JSONObject metaField = adResponse.optJSONObject("meta");
            JSONObject cCodes = metaField != null ? metaField.optJSONObject("ccodes") : null;
            // optString gives an empty string when "recirc" is absent.
            String metaCcodesRecirc = cCodes != null ? cCodes.optString("recirc") : "";

            // grab (hostname)
            String hostname = adResponse.optString("hostname");

            // parse the ad "ads"
            JSONArray adsJSON = adResponse.getJSONArray("ads");

            // parse the recirculated content "recirc"
            JSONArray recommendationsJSON = adResponse.getJSONArray("recirc");

            // grab the recommendations
            for (int i = 0; i < recommendationsJSON.length(); i++) {
                // Entries that are not JSON objects are skipped instead of failing the array.
                JSONObject singleRec = recommendationsJSON.optJSONObject(i);
                if (singleRec == null) {
                    continue;
                }

                // content discovery grab (id, title, url, reason)
                String id = singleRec.optString("id");
                String title = singleRec.optString("title");
                String url = singleRec.optString("url");
                // Missing text keys become empty strings, while uri and packageName below default
                // to null so their absence stays visible.
                String reason = singleRec.optString("reason");

                // grab "image"
                JSONObject imageJSON = singleRec.optJSONObject("image");
                if (imageJSON == null) {
                    imageJSON = new JSONObject();
                }
                String urlString = imageJSON.optString("url");
                URL imageURL = UrlUtil.parse(urlString);
                int width = imageJSON.optInt("width");
                int height = imageJSON.optInt("height");
                // Unlike YAdResponseParser, the image is built whatever UrlUtil.parse returns.
                // Missing sizes default to 0 rather than -1.
                YAdImage image = new YAdImage(imageURL, width, height);

                // grab "track_url"
                String trackURL = singleRec.optString("track_url");

                // grab the redirect action deep url
                String uri = singleRec.optString("uri", null);

                // grab the package name
                String packageName = singleRec.optString("packageName", null);

                // use this data to instantiate an newly formed (recommendation) record
                recommendation = new YRecommendation(id, title, url, reason, image, trackURL, uri, packageName);
                yRecommends.add(recommendation);
            }

            // grab the ads
            for (int i = 0; i < adsJSON.length(); i++) {
                JSONObject singleAd = adsJSON.optJSONObject(i);
                if (singleAd == null) {
                    continue;
                }

                // content discovery grab (id, title)
                String id = singleAd.optString("id");
                String title = singleAd.optString("title");

                // there's no url; the track url is used in its place
                singleAd.optString("url");

                //content discovery grab (attribution -- reason)
                String attribution = singleAd.optString("attribution");

                // grab "image"
                JSONObject imageJSON = singleAd.optJSONObject("image");
                if (imageJSON == null) {
                    imageJSON = new JSONObject();
                }
                String urlString = imageJSON.optString("url");
                URL imageURL = UrlUtil.parse(urlString);
                int width = imageJSON.optInt("width");
                int height = imageJSON.optInt("height");
                YAdImage image = new YAdImage(imageURL, width, height);

                // grab the link_view
                String linkView = singleAd.optString("link_view");

                // grab "track_url"
                String trackURL = singleAd.optString("track_url");

                // grab the redirect action deep url
                String uri = singleAd.optString("uri", null);

                // grab the package name
                String packageName = singleAd.optString("packageName", null);


                // use this data to instantiate an newly formed (recommendation) record
                ad = new YRecommendsAd(id, title, trackURL, attribution, image, trackURL, linkView, uri, packageName);
                // The ad was built with trackURL in both its url and track-url slots, since ads
                // have no url of their own.
                yRecommends.add(ad);
            }

            //populate the GeminiAdPolicy with the required data
            YGeminiAdPolicy policy = new YGeminiAdPolicy();
            // Only hostname and the recirc code go into the policy; no template or paging counters
            // are set here.
            policy.metaCcodesRecirc = metaCcodesRecirc;
            policy.hostname = hostname;
            // No section or status is set, unlike YAdResponseParser.
            result = new YAdResponse();
            result.ads = yRecommends;
            result.policy = policy;

        } catch (JSONException e) {
            YLog.e("ygemini_ads",
                    "YAdResponseParser: Unable to parse, JSON is not valid.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        } catch (Exception e) {
            YLog.e("ygemini_ads",
                    "YAdResponseParser: Unable to parse, problem parsing JSON.", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        }
        return result;
    }

    /**
     * Populate the error details into the Ad Response Object.
     * @param errorResponse the error response from the server.
     * @return the AdResponse object.
     */
    private YAdResponse getErrorResponse(JSONObject errorResponse) {
        // Mirrors YAdResponseParser.getErrorResponse; missing keys become empty strings.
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
        // Presence of the "error" key alone selects the error path.
        return adCallResponse.has("error");
    }
}
