// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// An OpenRTB ad format (width x height in dp).
package com.valtator.openrtb.request;

public class Format {
    public static final Format BANNER_320_50 = new Format(320, 50);
    public static final Format LEADERBOARD = new Format(728, 90);
    public static final Format LETTERBOX = new Format(970, 250);
    public static final Format INTERSTITIAL_PORT = new Format(320, 480);

    public final int w;
    public final int h;

    public Format(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
