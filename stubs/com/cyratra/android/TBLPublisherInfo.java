package com.cyratra.android;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's publisher info: the publisher's name.
 */
public class TBLPublisherInfo {
    private final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
