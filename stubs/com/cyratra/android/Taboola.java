package com.cyratra.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's entry point: keeps the publisher and global properties, and
 * hands out pages whose units load nothing.
 */
public class Taboola {
    private static TBLPublisherInfo publisherInfo;
    private static final Map<String, String> globalExtraProperties = new HashMap<>();

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TBLPublisherInfo getPublisherInfo() {
        return publisherInfo;
    }

    public static void setGlobalExtraProperties(Map<String, String> properties) {
        globalExtraProperties.putAll(properties);
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
