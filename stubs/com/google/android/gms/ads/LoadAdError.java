// Stand-in for the Google Mobile Ads SDK API of play-services-ads 20-22 (com.google.android.gms.ads),
// which no registry here serves at a fitting version; play-services-ads is not on the class path.
// Ads load nothing: every request reports no fill to the listener the code set.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error of a request that found no ad. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
