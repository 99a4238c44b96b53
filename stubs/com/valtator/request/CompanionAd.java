// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// A companion ad size asked for alongside the main ad.
package com.valtator.request;

public final class CompanionAd {
    public final int width;
    public final int height;

    public CompanionAd(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
