/*
 * Carries the status code and bitmap from an HTTP image request; the two-argument constructor
 * marks 2xx codes as success, while the empty constructor leaves code 0, no bitmap and no success.
 */
package com.yahoo.gemini.ads.utils;

import android.graphics.Bitmap;

/**
 * Class to house the Bitmap Response to an HTTP request.
 */
public class YHTTPBitmapResponse {

	public int mStatusCode;
	public Bitmap mResponseBitmap;
	public boolean mIsSuccess;

	public YHTTPBitmapResponse(){}
	
	public YHTTPBitmapResponse(Bitmap responseBitmap, int statusCode){
		if(responseBitmap != null)
			mResponseBitmap = responseBitmap;
		mStatusCode = statusCode;
		if(statusCode >= 200 && statusCode < 300)
			mIsSuccess = true;
	}

	@Override
	public String toString() {
		// Leaves the bitmap out and prints only the code and the success flag.
		String bitmapResponse = "Status Code: " + mStatusCode; 
		bitmapResponse += ", isSuccess: " + mIsSuccess;
		return bitmapResponse;
	}
}
