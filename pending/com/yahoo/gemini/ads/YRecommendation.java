package com.yahoo.gemini.ads;

/**
 * This is a class to hold the Recirc dataset recieved for the recirc thumbnails.
 *
 */

public class YRecommendation extends YAd {
    public String reason;
    public String uri;
    public String packageName;
    public String id;

    // this is just needed to make JSOn parsing easy. Exposed as public so we
    // dont have to write a
    // private class for this purpose
    public YRecommendation() {
    }

    /**
     * Constructor to create a YRecommendation object.
     *
     * @param id
     *            article id
     * @param headline
     *            Title of the ad
     * @param landingPageUrl
     *            Landing page url
     * @param reason
     *            reason for recommendation
     * @param image
     *            Image with URL and dimensions.
     * @param impressionTrackingUrl
     *            Impression tracking URL
     * @param uri
     *            URI
     * @param packageName
     *            Package name
     */
    public YRecommendation(String id, String headline, String landingPageUrl,
            String reason, YAdImage image, String impressionTrackingUrl,
            String uri, String packageName) {
        // headline, landingPageUrl, hqImage and imprTrackingUrl are inherited from YAd. Unlike
        // YRecommendsAd, no beacon is set.
        this.id = id;
        this.headline = headline;
        this.landingPageUrl = landingPageUrl;
        this.reason = reason;
        this.hqImage = image;
        this.imprTrackingUrl = impressionTrackingUrl;
        this.uri = uri;
        this.packageName = packageName;
    }


    @Override
    public String toString() {
        // Example: "[Ads title: T,landingPageUrl:U, width: 100 ,height:50] ".
        String Adstr = "[Ads ";
        String titleStr = "title: " + headline;
        String landingPageUrlStr = ",landingPageUrl:" + landingPageUrl;

        // Requires hqImage to be set. The no-argument constructor leaves it unassigned, and
        // toString then throws NullPointerException.
        String heightStr = ", width: " + hqImage.getWidth() + " ,height:"
                + hqImage.getHeight();
        Adstr += titleStr + landingPageUrlStr + heightStr + "] ";

        return Adstr;
    }
}
