package com.handmark.server;

import com.handmark.debug.Diagnostics;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * Asks the app's server for the secure address of the live network stream, once the TV provider
 * sign-in has given a token. The answer is JSON with a "url"; getUrl is null until one came.
 */
public class GetSecureUrl extends ServerBase {
    private static final String TAG = "GetSecureUrl";

    private String mSecureUrl;

    public GetSecureUrl(HttpRequestListener listener) {
        super(listener);
        mContentType = "";
        mDo_post = false;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {
        return getServerEndpoint() + "/sports/cbssn/secureurl";
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream is = new ByteArrayInputStream(data);
            if (mResponseGzipped) {
                is = new GZIPInputStream(is);
            }
            JSONObject body = new JSONObject(readAll(new BufferedReader(new InputStreamReader(is))));
            String url = body.optString("url", "");
            mSecureUrl = url.length() > 0 ? url : null;
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
        }
        return true;
    }

    public String getUrl() {
        return mSecureUrl;
    }
}
