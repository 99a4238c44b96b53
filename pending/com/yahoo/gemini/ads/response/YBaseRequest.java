/*
 * Base for ad request builders. A subclass stores the context through initializeAdRequest and
 * fills nameValuePairs in updateAdRequestParams. buildQueryString then encodes those pairs as
 * UTF-8. updateLocation needs mContext already set, and it fills the coordinate fields only when
 * tracking is enabled, Play Services is available and a fix exists.
 */
package com.yahoo.gemini.ads.response;

import android.content.Context;
import android.location.Location;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.YLocationManager;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * This is Base request class which would be helpful for requesting diffrrent type of Ads.
 * The common functionlity querying for Geolocation and other attributes should be implemented here 
 * 
 *
 */
public abstract class YBaseRequest {
    
    /**
     * Stays null until updateLocation gets a location, and holds the value as a decimal string.
     */
    public String mLongitude;

    public String mLatitude;

    /**
     * buildQueryString encodes this field, so each updateAdRequestParams implementation must
     * assign it, not only return a list.
     */
    protected List<NameValuePair> nameValuePairs = null;
    
    /**
     * Used by updateLocation, so it must be set first through initializeAdRequest.
     */
    protected Context mContext = null;

    public abstract void initializeAdRequest(Context context, String canvasId);
    
    public abstract List<NameValuePair> updateAdRequestParams(RequestParams requestParams);
    
    public void updateLocation() {
        if (MiscUtils.isLocationTrackingEnabled(mContext)) {
            YLog.i("ygemini_ads",
                    "YBaseRequest: The location tracking seems to be enabled..", Constants.LogSensitivity.YAHOO_SENSITIVE);
            try {
                YLocationManager locManager = YLocationManager.getInstance(mContext);
                // Without Play Services no location is read, and the previous coordinates are left
                // unchanged.
                if (locManager.isGooglePlayServicesAvailable(mContext)) {
                    Location l = locManager.getCurrentLocation(mContext);
                    if (l != null) {
                        YLog.i("ygemini_ads", "YBaseRequest: Received a valid location: "
                                + l, Constants.LogSensitivity.YAHOO_SENSITIVE);
                        mLongitude = String.valueOf(l.getLongitude());
                        mLatitude = String.valueOf(l.getLatitude());
                    } else {
                        YLog.i("ygemini_ads",
                                "YBaseRequest: Didn't received a valid location: ", Constants.LogSensitivity.YAHOO_SENSITIVE);
                    }
                }
            } catch (Exception e) {
                // A failure here is logged only, so the request can still go out without
                // coordinates.
                YLog.e("ygemini_ads",
                        "YBaseRequest: Following exception occured while getting the current location: ",
                        Constants.LogSensitivity.YAHOO_SENSITIVE, e);
            }
        } else {
            YLog.i("ygemini_ads",
                    "YBaseRequest: The location tracking seems to be disabled..", Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
    }

    /**
     * Build the URL-encoded query string from the request params.
     */
    public String buildQueryString(RequestParams requestParams) {
        // The return value is ignored; this call matters only because it refreshes nameValuePairs
        // before encoding.
        updateAdRequestParams(requestParams);
        // Encode the params as a query string.
        String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
        YLog.v("ygemini_ads",
                "YBaseRequest: Request Query params: " + paramString, Constants.LogSensitivity.YAHOO_SENSITIVE);
        return paramString;
    }


}
