/*
 * Supplies the cookie as a single string to any caller that needs it.
 */
package com.yahoo.gemini.ads.components;

public interface BaseCookieManager {
	String getCookieString();
}
