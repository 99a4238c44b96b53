package com.yahoo.gemini.ads;

/**
 * This is a class to hold the YRecommends dataset recieved for a news article.
 * 
 */

public class YRecommendsAd extends YAd {
    /**
     * Same fields as YRecommendation, except attribution takes the place of reason.
     */
    public String id;
    public String attribution;
    public String uri;
    public String packageName;

    // this is just needed to make JSOn parsing easy. Exposed as public so we
    // dont have to write a
    // private class for this purpose
    public YRecommendsAd() {}
    
    /**
     * Constructor to create a YRecommendsAd object.
     * 
     * @param id
     * @param headline
     * @param landingPageUrl
     * @param attribution
     * @param image
     * @param impressionTrackingUrl
     * @param beacon
     * @param uri
     * @param packageName
     */
    public YRecommendsAd(String id, String headline, String landingPageUrl,
            String attribution, YAdImage image, String impressionTrackingUrl,
            String beacon, String uri, String packageName) {
        this.id = id;
        this.headline = headline;
        this.landingPageUrl = landingPageUrl;
        this.attribution = attribution;
        this.hqImage = image;
        this.imprTrackingUrl = impressionTrackingUrl;
        // beacon is inherited from YAd and is set only by this constructor.
        this.beacon = beacon;
        this.uri = uri;
        this.packageName = packageName;
    }
    
    
    
    
    
    @Override
    public String toString() {
        String Adstr = "[Ads ";
        String titleStr = "title: " + headline;
        String landingPageUrlStr = ",landingPageUrl:" + landingPageUrl;

        // Requires hqImage to be set. The no-argument constructor leaves it unset, and toString
        // then throws NullPointerException.
        String heightStr = ", width: " + hqImage.getWidth() + " ,height:"
                + hqImage.getHeight();
        Adstr += titleStr + landingPageUrlStr + heightStr + "] ";

        return Adstr;
    }
}
