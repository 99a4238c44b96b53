package com.cydevia.twitapi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Percent-encoding as OAuth 1.0 wants it (RFC 3986): UTF-8, space as %20, '*' encoded, '~' kept.
 */
final class ParamEncoder
{
	private ParamEncoder() {}

	static String encode(String param) {
		if (param == null)
			return "";
		try {
			return URLEncoder.encode(param, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			return param;
		}
	}
}
