package com.cydevia.twitapi;

/**
 * Text of the Twitter API comes with XML entities escaped.
 */
final class Decoder
{
	private Decoder() {}

	static String xmlUnescape(String s) {
		if (s == null || s.indexOf('&') < 0)
			return s;
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
	}
}
