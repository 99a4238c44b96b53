/*
 * Static helpers for ad URLs: URL-encoding, substitution of the ad-position macro, prefix and
 * extension checks, parsing into java.net.URL, and turning tel:, sms: or mailto: links into
 * platform intents. The helpers keep no state; replaceMacrosAndEncode builds on urlEncode and the
 * other methods stand alone.
 */
package com.yahoo.gemini.ads.utils;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import com.yahoo.gemini.ads.Constants;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtil {
	/**
	 * Length of the macro text, used to find where the text after the macro begins.
	 */
	private static final int AD_POSITION_LEN = "$(AD_POSN)".length();
	private static final String AD_POSITION = "$(AD_POSN)";
	private static final String SCHEME_HTTPS = "https://";
	private static final String SCHEME_HTTP = "http://";

	public static String urlEncode(String str) {
		// Null input, empty input and an encoding failure all yield an empty string rather than
		// null.
		String result = "";
		if(str != null && str.length() != 0) {
			try {
				// Encodes for query use, so "pp=m,pi=3" becomes "pp%3Dm%2Cpi%3D3" and spaces
				// become plus signs.
				result = URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				YLog.w("ygemini_ads", "UrlUtil: UnsupportedEncodingException: Following exception while encoding:", Constants.LogSensitivity.YAHOO_SENSITIVE, e);
			}	
		}
		return result;
	}
	
	/**
	 * Replaces AD_POSITION macro with the actual ad position.
	 */
	public static String replaceMacros(String url, int adPosition) {
		String encodedAdPosition = "pp=m,pi=" + adPosition;
	    // Only the first occurrence of the macro is replaced; a URL without it is returned
	    // unchanged.
	    int index = url.indexOf(AD_POSITION);
	    
	    if(index >= 0) {
	    	int suffix = index + AD_POSITION_LEN;
	    	StringBuilder all = new StringBuilder();
	    	all.append(url.substring(0, index));
	    	all.append(encodedAdPosition);
	    	if(suffix < url.length()) {
	    		all.append(url.substring(suffix));
	    	}
	    	url = all.toString();
	    }
		return url;
	}
	
	/**
	 * Replaces AD_POSITION macro with the URL-encoded ad position.
	 */
	public static String replaceMacrosAndEncode(String url, int adPosition) {
		String adPositionStr = "pp=m,pi=" + adPosition;
		// Encoding before insertion keeps the inserted '=' and ',' from reading as query
		// separators: position 3 inserts "pp%3Dm%2Cpi%3D3".
		adPositionStr = urlEncode(adPositionStr);
	    int index = url.indexOf(AD_POSITION);
	    
	    if(index >= 0) {
	    	int suffix = index + AD_POSITION_LEN;
	    	StringBuilder all = new StringBuilder();
	    	all.append(url.substring(0, index));
	    	all.append(adPositionStr);
	    	if(suffix < url.length()) {
	    		all.append(url.substring(suffix));
	    	}
	    	url = all.toString();
	    }
		return url;
	}
	
	/**
	 * Returns true if the URL string is a valid HTTP URL. (regardless of malformedness)
	 */
	public static boolean isValidHTTPUrl(String url) {
		boolean result = false;
		if(url != null) {
			result = url.trim().startsWith(SCHEME_HTTP) || url.trim().startsWith(SCHEME_HTTPS);
		}
		return result;
	}
	
	/**
	 * Parses the value into a URL; returns null if it is empty or malformed.
	 */
	public static URL parse(String value) {
		URL url = null;
		if(value != null && value.length() > 0) {
			try {
				// Any MalformedURLException is swallowed, so null means empty, null or unparseable
				// input alike.
				url = new URL(value);
			} catch (MalformedURLException e) {}
		}
		return url;
	}
		
	/**
	 * Checks by its extension if the URL links to a video file
	 */
	public static boolean isUrlAVideoFileLink(String url) {
	    // Lowercasing in Locale.US lets "CLIP.MP4" match, but a trailing query such as ".mp4?t=1"
	    // does not, because only the end of the string is tested.
	    return ((url != null)  && !url.equalsIgnoreCase("") &&
	            ((url.toLowerCase(Locale.US).endsWith(".mp4")) ||
	            (url.toLowerCase(Locale.US).endsWith(".m4v")) ||
	            (url.toLowerCase(Locale.US).endsWith(".3gp")) ||
	            (url.toLowerCase(Locale.US).endsWith(".ts")) ||
	            (url.toLowerCase(Locale.US).endsWith(".webm")) ||
	            (url.toLowerCase(Locale.US).endsWith(".mkv"))
	            ));
	}

    /**
     * If a tel:, sms: or mailto: scheme exists in the input URL, creates an intent based on the scheme and raises it.
     */
    public static void raiseSchemeBasedIntent(String url, Context context) {
        try{

            // Checking if the URL contains a scheme, possibly wrapped by a click URL
            String clickUrl = null;
            String scheme = null;
            String schemeData = null;
            Pattern regexp = Pattern.compile("^(.*)/*(tel:|sms:|mailto:)(.*)$");
            Matcher match = regexp.matcher(url);
            if (match.find())
            {
                clickUrl = match.group(1);
                scheme = match.group(2);
                schemeData = match.group(3);
                if (clickUrl != null && clickUrl.length()>0) {
                    YLog.i("ygemini_ads", "MiscUtils: clickUrl wrapped over the scheme added as beacon event"+clickUrl , Constants.LogSensitivity.YAHOO_SENSITIVE);
                }
                YLog.i("ygemini_ads", "MiscUtils: clickUrl - "+clickUrl+" scheme - "+scheme+"schemeData - "+"" +schemeData , Constants.LogSensitivity.YAHOO_SENSITIVE);
            }
            // With no match, scheme stays null, none of the branches below apply, and the intent
            // is resolved with no action or data.
            Intent intent = new Intent();
            if ("tel:".equalsIgnoreCase(scheme)){
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(scheme+schemeData));
            } else if ("mailto:".equalsIgnoreCase(scheme)){
                intent.setAction(Intent.ACTION_VIEW);
                // The intent's data is only the bare scheme; recipient, subject, CC and body
                // travel as extras parsed from the full link.
                intent.setData(Uri.parse("mailto:"));
                if (MailTo.isMailTo(scheme+schemeData)) {
                MailTo mt = MailTo.parse(scheme+schemeData);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                intent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                // EXTRA_CC is null when the link has no cc field; To and CC are each passed as a
                // single-element array.
                intent.putExtra(Intent.EXTRA_CC, mt.getCc() == null ? null : new String[]{mt.getCc()});
                intent.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                }
            } else if ("sms:".equalsIgnoreCase(scheme)){
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(scheme+schemeData));
            }
            // Starting only when an activity resolves avoids ActivityNotFoundException; NEW_TASK
            // is required when context is not an Activity.
            if (intent.resolveActivity(context.getPackageManager()) != null){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                YLog.w("ygemini_ads", "MiscUtils: Activity not resolved for the intent - " +url , Constants.LogSensitivity.YAHOO_SENSITIVE);
            }
        } catch (Exception e){
            // Any exception, including a null url reaching the matcher, is logged and swallowed,
            // so the caller gets no signal of failure.
            YLog.w("ygemini_ads", "MiscUtils: Exception while raising intent for scheme url" , Constants.LogSensitivity.YAHOO_SENSITIVE,e);

        }
    }

}
