package com.yahoo.gemini.ads.response;

/**
 * Section details of an ad response.
 */
public class YSection {
    /** section id */
    public int id;
    /** section xpath */
    public String xpath;
}
