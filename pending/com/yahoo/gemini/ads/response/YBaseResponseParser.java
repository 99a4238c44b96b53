package com.yahoo.gemini.ads.response;

import android.content.Context;

import org.json.JSONObject;

/**
 * The abstract method has package access, so subclasses must live in this package. Overrides may
 * widen it to public.
 */
public abstract class YBaseResponseParser {
    
    /**
     * Parse the Ad response from the json From ad server.
     *
     * @param context          the context.
     * @param adCallResponse json from ad server.
     * @return the parsed AdResponse object.
     */
    abstract YAdResponse parseAdResponseJson(Context context, JSONObject adCallResponse);
    

}
