package com.yahoo.gemini.ads.utils;

import java.util.HashMap;
import java.util.Map;

public class StringUtil {

	/**
	 * The keys include the trailing ';'. Only these named entities are decoded, and numeric ones
	 * such as "&#38;" stay verbatim.
	 */
	private static final Map<String, String> ENTITY_REGISTRY = new HashMap<String, String>();
	static {
		ENTITY_REGISTRY.put("&amp;", "&");
		ENTITY_REGISTRY.put("&apos;", "'");
		ENTITY_REGISTRY.put("&quot;", "\"");
		ENTITY_REGISTRY.put("&lt;", "<");
		ENTITY_REGISTRY.put("&gt;", ">");
		ENTITY_REGISTRY.put("&nbsp;", " ");
		ENTITY_REGISTRY.put("&raquo;", "\u00BB");
		ENTITY_REGISTRY.put("&laquo;", "\u00AB");
	}

	public static String decodeEntities(String html_encoded) {
		StringBuilder html_decoded = new StringBuilder();
		int i = 0;
		int length = html_encoded.length();
		while (i < length) {
			char c = html_encoded.charAt(i);
			switch (c) {
			case '&':
				// parseEntity returns the index of the last char it consumed, and the i++ below
				// steps past it.
				i = parseEntity(html_encoded, i, length, html_decoded);
				break;
			default:
				html_decoded.append(c);
				break;
			}
			i++;
		}
		return html_decoded.toString();
	}

	private static int parseEntity(String html_encoded, int i, int length, StringBuilder html_decoded) {
		int j = i + 1;
		StringBuilder eb = new StringBuilder("&");
		char c = 0;

		for (; j < length; j++) {
			c = html_encoded.charAt(j);
			eb.append(c);
			// An entity run ends at the first char outside '#', '0'-'9' and 'a'-'z', or at another
			// '&'. That char is included in eb, so uppercase names never match.
			if (c == '&' || (c != '#' && ( c < '0' || c > '9') && (c < 'a' || c > 'z'))) {
				break;
			}
		}
		String entity = eb.toString();
		if (c == ';' && ENTITY_REGISTRY.containsKey(entity)) {
			html_decoded.append(ENTITY_REGISTRY.get(entity));
		} else {
			// A second '&' is dropped and j steps back so it starts its own entity: "&amp&lt;"
			// gives "&amp<".
			if (c == '&') {
				eb.setLength(eb.length() - 1);
				j--;
			}
			html_decoded.append(eb);
		}
		return j;
	}
	
	public static String mayBeTrim(String str) {
		if (str != null && str.length() > 0) {
			return str.trim();
		}
		return str;
	}
	
	public static String cleanUpForDisplay(String rv) {
		if (rv != null && rv.length() > 0) {
			// Trimming happens before decoding, so " a&nbsp;" gives "a " with the decoded space
			// kept.
			return decodeEntities(mayBeTrim(rv));
		}
		return "";
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
