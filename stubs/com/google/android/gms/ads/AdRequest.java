// Stand-in for the Google Mobile Ads SDK API of play-services-ads 20-22 (com.google.android.gms.ads),
// which no registry here serves at a fitting version; play-services-ads is not on the class path.
// Ads load nothing: every request reports no fill to the listener the code set.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }
}
