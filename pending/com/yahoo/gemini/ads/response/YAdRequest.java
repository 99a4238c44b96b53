/*
 * Builds the query parameters for an ad request. initializeAdRequest fills the fields from the
 * context, debug setting, device and locale, and updateAdRequestParams then turns them into
 * name-value pairs, so it should be called after initialization. Optional pairs are added only
 * when their value is non-empty.
 */
package com.yahoo.gemini.ads.response;

import android.content.Context;

import com.yahoo.gemini.ads.YGeminiAdSettings;
import com.yahoo.gemini.ads.utils.DecodeUtils;
import com.yahoo.gemini.ads.utils.DeviceUtils;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class YAdRequest extends YBaseRequest {
    public String mRequestId;
    public int mBeaconHTTPSState;
    public String mMobileIdentifier;
    public String mSectionId;
    public int mNoRevenueFlag = 0;
    public String mCreativeCode;
    public String mSiteLanguage;
    public String mPublisherURL;
    public String mUserLanguage;

    @Override
    public void initializeAdRequest(Context context, String sectionId) {
        mContext = context;
        // A fresh UUID on each initialization, later sent as the ri parameter.
        mRequestId = MiscUtils.generateUUID();
        mBeaconHTTPSState = 1;
        mSectionId = sectionId;
        mCreativeCode = "STRM";
        // In debug mode the no-revenue flag becomes 1 and is sent as nr; otherwise it keeps its
        // default of 0.
        if (YGeminiAdSettings.isDebugMode()) {
            mNoRevenueFlag = 1;
        }
        mPublisherURL = DecodeUtils.encodeURL(mContext);
        mSiteLanguage = "en";
        mMobileIdentifier = DeviceUtils.getHashedAdvId(mContext);
        mUserLanguage = Locale.getDefault().getLanguage();
    }

    @Override
    public List<NameValuePair> updateAdRequestParams(RequestParams requestParams) {
        // A new list on each call, so pairs from an earlier call are not carried over.
        nameValuePairs = new ArrayList<>();

        // These six pairs are added unconditionally; String.valueOf on a null section id gives the
        // text "null".
        nameValuePairs.add(new BasicNameValuePair("ve", String.valueOf("2.0")));
        nameValuePairs.add(new BasicNameValuePair("ri", mRequestId));
        nameValuePairs.add(new BasicNameValuePair("hs", String.valueOf(mBeaconHTTPSState)));
        nameValuePairs.add(new BasicNameValuePair("se", String.valueOf(mSectionId)));
        nameValuePairs.add(new BasicNameValuePair("cc", mCreativeCode));
        nameValuePairs.add(new BasicNameValuePair("nr", String.valueOf(mNoRevenueFlag)));

        if (!StringUtil.isEmpty(mMobileIdentifier)) {
            nameValuePairs.add(new BasicNameValuePair("mi", mMobileIdentifier));
        }

        if (!StringUtil.isEmpty(mSiteLanguage)) {
            nameValuePairs.add(new BasicNameValuePair("sl", mSiteLanguage));
        }

        if (!StringUtil.isEmpty(mPublisherURL)) {
            nameValuePairs.add(new BasicNameValuePair("pu", mPublisherURL));
        }

        if (!StringUtil.isEmpty(mUserLanguage)) {
            nameValuePairs.add(new BasicNameValuePair("ln", mUserLanguage));
        }
        // updateLocation runs just before the la and lo checks so they read its latest latitude
        // and longitude; each pair is left out when its value is empty.
        updateLocation();
        if (!StringUtil.isEmpty(mLatitude)) {
            nameValuePairs.add(new BasicNameValuePair("la", mLatitude));
        }

        if (!StringUtil.isEmpty(mLongitude)) {
            nameValuePairs.add(new BasicNameValuePair("lo", mLongitude));
        }

        return nameValuePairs;
    }
}
