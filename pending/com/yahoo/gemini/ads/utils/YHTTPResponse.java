/*
 * Carries one HTTP response: status, trimmed body, location header, cookies, and success and
 * redirect flags. The constructor sets only the status, the body and the two flags.
 */
package com.yahoo.gemini.ads.utils;

import java.net.HttpCookie;
import java.util.List;

public class YHTTPResponse {
	public int mStatusCode;
	public String mResponseText;
	public String mLocationHeader;
	public boolean mIsSuccess;
	public List<HttpCookie> mCookies;
	public boolean mIsRedirect;
	
	public YHTTPResponse(){}
	
	public YHTTPResponse(String responseStr, int statusCode){
		// A blank or whitespace-only body leaves mResponseText null rather than empty.
		if(responseStr != null && responseStr.trim().length() > 0)
			mResponseText = responseStr.trim();
		mStatusCode = statusCode;
		if(statusCode >= 200 && statusCode < 300)
			mIsSuccess = true;
		// Only 301 to 303 count as redirects, so 307 or 308 leave mIsRedirect false;
		// mLocationHeader and mCookies stay null until assigned through the public fields.
		if(statusCode >= 301 && statusCode <= 303)
			mIsRedirect = true;
	}

	@Override
	public String toString() {
		String response = "Status Code: " + mStatusCode; 
		response += ", Response: " + mResponseText;
		response += ", isSuccess: " + mIsSuccess;
		response += ", isRedirect: " + mIsRedirect;
		response += ", Location: " + mLocationHeader;
		return response;
	}
}
